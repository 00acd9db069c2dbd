// Stand-in for the Google Mobile Ads SDK (AdMob) core classes: no ad server answers here, so every load reports
// "no fill" (code 3) on the main looper, the way the SDK does when it has no ad to serve. Nothing is ever shown.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/**
 * initialize does nothing here; the real call starts the SDK's initialization.
 */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {}
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = mutableMapOf<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle) = apply { extras[adapterClass] = networkExtras }
        fun build() = AdRequest(extras)
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3

        /** Answers [onFailed] as the SDK answers a request it has no ad for: later, on the main thread. */
        internal fun answerNoFill(onFailed: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post {
                onFailed(LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"))
            }
        }
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

class AdapterResponseInfo(val adSourceId: String, val adSourceName: String)

class ResponseInfo(val adapterResponses: List<AdapterResponseInfo>)

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    open fun onAdLoaded() {}
}

/** The SDK's full-screen ad activity; never started here. */
class AdActivity : Activity()

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        /** Full width and a height in proportion, as the anchored adaptive banner is sized. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width * 0.15f).toInt().coerceIn(50, 90))
    }
}

/** A banner view: it keeps its size, unit id and listener; a load answers no fill. */
class AdView(context: Context) : FrameLayout(context) {
    private var size: AdSize? = null
    var adUnitId: String = ""
    var adListener: AdListener? = null

    fun setAdSize(adSize: AdSize) {
        size = adSize
    }

    fun loadAd(adRequest: AdRequest) = AdRequest.answerNoFill { adListener?.onAdFailedToLoad(it) }

    fun destroy() {
        adListener = null
    }
}

/** Native ad requests: answers no fill to the ad listener; no native ad is ever delivered. */
class AdLoader private constructor(private val adListener: AdListener?) {
    fun loadAd(adRequest: AdRequest) = AdRequest.answerNoFill { adListener?.onAdFailedToLoad(it) }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        fun forNativeAd(listener: com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener) = this
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: com.google.android.gms.ads.nativead.NativeAdOptions) = this
        fun build() = AdLoader(adListener)
    }
}
