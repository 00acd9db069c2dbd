// Stand-in for the Maps SDK's MarkerOptions and Marker: a marker keeps its position and icon.
package com.google.android.gms.maps.model

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(iconDescriptor: BitmapDescriptor?) = apply { icon = iconDescriptor }
    /** Where the icon sits on the position: only drawing depends on it. */
    fun anchor(u: Float, v: Float) = this
}

class Marker internal constructor(val position: LatLng, val icon: BitmapDescriptor?)
