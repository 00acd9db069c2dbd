// Stand-in for the Maps SDK's GoogleMap and UiSettings (a renderer): keeps the settings, the camera position and
// the markers added as state that the app and tests read.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {
    interface CancelableCallback {
        fun onFinish()
        fun onCancel()
    }

    val uiSettings = UiSettings()
    var mapType = MAP_TYPE_NORMAL
    private var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)

    private val added = mutableListOf<Marker>()

    /** Not in the real API: the markers on the map, oldest first. */
    val markers: List<Marker> get() = added

    /** Moves at once, then reports the animation finished. */
    fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) {
        cameraPosition = update.position
        callback?.onFinish()
    }

    fun getCameraPosition(): CameraPosition = cameraPosition

    fun addMarker(options: MarkerOptions): Marker = Marker(options.position!!, options.icon).also { added += it }

    fun clear() = added.clear()

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}

class UiSettings internal constructor() {
    var isZoomGesturesEnabled = true
    var isCompassEnabled = true
}
