/*
 * Stores the device location and moves the camera there when one exists, then marks the position
 * ready and starts the first search.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.location.Location

import com.google.android.gms.maps.model.LatLng

fun NumberLocatorFragment.handleClientConnected(location: Location?) {
    if (location != null) {
        userPosition = LatLng(location.latitude, location.longitude)
        showCameraToPosition(LatLng(location.latitude, location.longitude), 1f)
    }
    // This is set even for a null location, so the first search still runs without a position.
    isPositionOk = true
    searchFirstNumber()
}
