// Stand-in for the Pangle (PAG) SDK app open ad: no ad server answers here, so a load reports Pangle's no-fill error
// (20001) to the listener on the main looper. Nothing is ever shown.
package com.bytedance.sdk.openadsdk.api.open

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel

class PAGAppOpenRequest

interface PAGAppOpenAdLoadListener {
    fun onAdLoaded(ads: PAGAppOpenAd)
    fun onError(code: Int, message: String?)
}

abstract class PAGAppOpenAdInteractionCallback {
    open fun onAdShowed() {}
    open fun onAdClicked() {}
    open fun onAdDismissed() {}
    open fun onAdShowFailed(pagErrorModel: PAGErrorModel) {}
}

abstract class PAGAppOpenAd {
    abstract fun setAdInteractionCallback(callback: PAGAppOpenAdInteractionCallback)
    abstract fun show(activity: Activity)

    companion object {
        private const val NO_FILL = 20001

        @JvmStatic
        fun loadAd(slotId: String, request: PAGAppOpenRequest, listener: PAGAppOpenAdLoadListener) {
            Handler(Looper.getMainLooper()).post { listener.onError(NO_FILL, "no fill") }
        }
    }
}
