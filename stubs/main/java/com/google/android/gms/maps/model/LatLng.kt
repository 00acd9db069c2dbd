// Stand-in for the Maps SDK's LatLng; @JvmField keeps Java's `latLng.latitude` field access.
package com.google.android.gms.maps.model

/**
 * Kept as given; the Maps SDK clamps latitude to -90..90 and wraps longitude into -180..180.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
