// Stand-in for the Mintegral (MBridge) SDK's bidding native ads: a load with a bid token answers the SDK's
// empty-return (no fill) error on the main looper; no campaign is ever delivered.
package com.mbridge.msdk.out

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View

/** A native campaign's fields the app reads. */
abstract class Campaign {
    abstract val appName: String?
    abstract val appDesc: String?
    abstract val imageUrl: String?
    abstract val adchoiceSizeWidth: Int
    abstract val adchoiceSizeHeight: Int
}

abstract class Frame

class NativeListener {
    interface NativeAdListener {
        fun onAdLoaded(list: MutableList<Campaign>, template: Int)
        fun onAdFramesLoaded(list: MutableList<Frame>?)
        fun onAdLoadError(err: String)
        fun onAdClick(campaign: Campaign)
        fun onLoggingImpression(type: Int)
    }
}

class MBBidNativeHandler(private val properties: Map<String, Any>, private val context: Context) {
    private var listener: NativeListener.NativeAdListener? = null

    fun setAdListener(adListener: NativeListener.NativeAdListener) {
        listener = adListener
    }

    fun bidLoad(token: String) {
        Handler(Looper.getMainLooper()).post { listener?.onAdLoadError("EXCEPTION_RETURN_EMPTY") }
    }

    /**
     * Registers nothing, so no click or impression callback ever fires, unlike the SDK, which
     * tracks clicks on the view.
     */
    fun registerView(view: View, campaign: Campaign) {}

    companion object {
        @JvmStatic
        fun getNativeProperties(placementId: String, unitId: String): Map<String, Any> =
            mapOf("placement_id" to placementId, "unit_id" to unitId)
    }
}
