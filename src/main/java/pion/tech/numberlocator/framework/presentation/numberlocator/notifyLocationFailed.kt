/*
 * Reports failure by calling the callback with null instead of coordinates.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import com.google.android.gms.maps.model.LatLng

fun NumberLocatorFragment.notifyLocationFailed(result: (LatLng?) -> Unit) {
    result(null)
}
