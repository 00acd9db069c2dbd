package pion.tech.numberlocator.framework.presentation.numberlocator

import com.google.android.gms.maps.model.LatLng

/**
 * A null location leaves the camera and marker untouched.
 */
fun NumberLocatorFragment.moveCameraToCurrentCountry(lng: LatLng?) {
    if (lng != null) {
        showCameraToPosition(lng, 12f)
        drawMyLocation(lng)
    }
}
