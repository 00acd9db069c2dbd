// Stand-in for the Google Mobile Ads SDK native ad types (the ad, its view, media view and options). No native ad
// is ever delivered here (AdLoader answers no fill); the view classes hold what the app puts in them.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val icon: Image?
    abstract fun destroy()

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class MediaView(context: Context) : FrameLayout(context)

class NativeAdView(context: Context) : FrameLayout(context) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    private var ad: NativeAd? = null

    /**
     * Only keeps the ad; the SDK also registers the asset views for clicks and impressions.
     */
    fun setNativeAd(nativeAd: NativeAd) {
        ad = nativeAd
    }
}

class NativeAdOptions private constructor(val adChoicesPlacement: Int) {
    class Builder {
        private var placement = ADCHOICES_TOP_RIGHT
        fun setAdChoicesPlacement(adChoicesPlacement: Int) = apply { placement = adChoicesPlacement }
        fun build() = NativeAdOptions(placement)
    }

    companion object {
        const val ADCHOICES_TOP_RIGHT = 1
    }
}
