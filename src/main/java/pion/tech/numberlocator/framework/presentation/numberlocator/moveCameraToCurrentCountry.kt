/*
 * Given coordinates, this shows the camera there with 12f and calls drawMyLocation on them; a null
 * value does nothing.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import com.google.android.gms.maps.model.LatLng

fun NumberLocatorFragment.moveCameraToCurrentCountry(latLng: LatLng?) {
    if (latLng != null) {
        showCameraToPosition(latLng, 12f)
        drawMyLocation(latLng)
    }
}
