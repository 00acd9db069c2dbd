/*
 * Signals that no location is available by calling the callback with null.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import com.google.android.gms.maps.model.LatLng

fun NumberLocatorFragment.notifyLocationUnavailable(result: (LatLng?) -> Unit) {
    result(null)
}
