package pion.tech.libads.model

import android.view.View

/**
 * How a native ad is laid out: the container's ratio ("360:123"), the ad choice corner and the
 * inflated ad layout.
 */
data class ConfigNative(val ratio: String, val adChoice: Int, val viewAds: View)
