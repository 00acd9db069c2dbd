/*
 * Passes the given coordinates straight to the callback, synchronously and unchanged.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import com.google.android.gms.maps.model.LatLng

fun NumberLocatorFragment.deliverLocation(result: (LatLng) -> Unit, latLng: LatLng) {
    result(latLng)
}
