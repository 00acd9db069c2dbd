// Stand-in for the Maps SDK's CameraPosition and its Builder.
package com.google.android.gms.maps.model

/**
 * Unlike the SDK, tilt is not range-checked and bearing not wrapped.
 */
data class CameraPosition(
    @JvmField val target: LatLng,
    @JvmField val zoom: Float,
    @JvmField val tilt: Float,
    @JvmField val bearing: Float
) {
    class Builder {
        private var target = LatLng(0.0, 0.0)
        private var zoom = 0f
        private var tilt = 0f
        private var bearing = 0f

        fun target(location: LatLng) = apply { target = location }
        fun zoom(zoom: Float) = apply { this.zoom = zoom }
        fun bearing(bearing: Float) = apply { this.bearing = bearing }
        fun tilt(tilt: Float) = apply { this.tilt = tilt }
        fun build() = CameraPosition(target, zoom, tilt, bearing)
    }
}
