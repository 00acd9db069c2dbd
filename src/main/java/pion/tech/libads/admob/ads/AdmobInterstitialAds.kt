/*
 * Loads one AdMob interstitial and shows it either at once or when the host lifecycle next reaches
 * ON_RESUME. load() resets the shared state (stateLoadAd, error, isTimeOut, mLifecycle,
 * mAdsChild). For non-preload calls it also registers lifecycleObserver and posts timeOutCallBack
 * on a main-looper handler. The load callback, the timeout runnable and the observer each check
 * stateLoadAd and eventLifecycle to decide whether to report now or leave it to the observer.
 * show() attaches full-screen and paid-event callbacks before showing, and those callbacks clear
 * interstitialAd and remove the observer when the ad opens, closes or fails.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class AdmobInterstitialAds : AdmobAds() {

    var interstitialAd: InterstitialAd? = null
    private var callbackPreload: PreloadCallback? = null
    var mAdCallback: AdCallback? = null
    private var isPreload: Boolean = false
    var mLifecycle: Lifecycle? = null
    var currentActivity: Activity? = null
    private var stateLoadAd = StateLoadAd.NONE
    var error: String? = null
    /**
     * Last event seen by lifecycleObserver. It starts as ON_RESUME, so with no lifecycle, results
     * are reported and the ad is shown directly instead of being deferred.
     */
    var eventLifecycle = Lifecycle.Event.ON_RESUME
    /**
     * Set only by timeOutCallBack, while a load is still LOADING. While it is true, show() does
     * not display the ad.
     */
    var isTimeOut = false
    private val handler = Handler(Looper.getMainLooper())
    var mAdsChild: AdsChild? = null
    /**
     * Delivers results that arrived while the host was not resumed. On ON_RESUME it reports a
     * timeout first, then either shows a loaded ad or reports the stored error, and removes
     * itself. While the load is still LOADING, ON_RESUME does nothing and the observer stays
     * registered.
     */
    val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            eventLifecycle = event
            if (event == Lifecycle.Event.ON_RESUME) {
                if (isTimeOut) {
                    Log.d("CHECKERRORINTERS", "onStateChanged: 1 TimeOut")
                    mAdCallback?.onAdFailToLoad("TimeOut")
                    mLifecycle?.removeObserver(this)
                } else if (stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED) {
                    if (stateLoadAd == StateLoadAd.SUCCESS) {
                        if (currentActivity != null && mAdsChild != null) {
                            Log.d(
                                "CHECKSHOWINTERAFTERLANGUAGE",
                                "onStateChanged: 5 " + mAdsChild?.spaceName
                            )
                            // eventLifecycle was just set to ON_RESUME, so this show() displays
                            // the ad unless a timeout has been recorded.
                            show(
                                currentActivity!!,
                                mAdsChild!!,
                                null,
                                null,
                                null,
                                mLifecycle,
                                mAdCallback
                            )
                        }
                    } else {
                        Log.d("CHECKERRORINTERS", "onStateChanged: 2 $error")
                        mAdCallback?.onAdFailToLoad(error.orEmpty())
                    }
                    // Removed in both branches so that a later resume does not repeat the show or
                    // the error.
                    mLifecycle?.removeObserver(this)
                }
            }
        }
    }
    var adSourceId = ""

    var adSourceName = ""

    var adUnitId = ""


    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        adChoice: Int?,
        lifecycle: Lifecycle?,
        timeMillisecond: Long?,
        adCallback: AdCallback?
    ) {
        // Stored so that the timeout runnable and the observer can reach this callback after this
        // method returns.
        mAdCallback = adCallback
        currentActivity = activity
        // Loads with isPreload false, which arms the observer and the timeout. The delay defaults
        // to 7000 ms when timeMillisecond is null. onLoadDone runs only from onAdLoaded, and
        // show() then decides whether to display now or defer.
        load(
            activity,
            adsChild,
            false,
            adCallback,
            lifecycle,
            timeMillisecond ?: 7000L,
            object : PreloadCallback {
                override fun onLoadDone() {
                    Log.d("CHECKSHOWINTERAFTERLANGUAGE", "loadAndShow: 7 " + mAdsChild?.spaceName)
                    show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                }

            })
    }

    /**
     * A preload arms no observer or timeout, and it reports only through the callback given to
     * setPreloadCallback.
     */
    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) =
        load(activity, adsChild, true)

    /**
     * Each call overwrites mLifecycle, mAdsChild and isPreload, so only the latest request's
     * context is kept for the observer and callbacks.
     */
    private fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        adCallback: AdCallback? = null,
        lifecycle: Lifecycle? = null,
        timeOut: Long = 7000L,
        loadCallback: PreloadCallback? = null
    ) {

        mLifecycle = lifecycle
        mAdsChild = adsChild
        this.isPreload = isPreload
        stateLoadAd = StateLoadAd.LOADING
        // A timeout of an earlier load does not hold for this one.
        isTimeOut = false
        // Debug builds use Google's test interstitial unit
        val adId = if (AdsConstant.isDebug) {
            "ca-app-pub-3940256099942544/1033173712"
        } else {
            adsChild.adsId
        }
        // removeCallbacks before postDelayed keeps at most one pending timeout, so a second load
        // restarts the delay instead of queuing a second runnable.
        if (!isPreload) {
            mLifecycle?.addObserver(lifecycleObserver)
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }

        // Cleared so that an error from an earlier load is not reported for this one.
        this.error = ""
        val adRequest = AdRequest.Builder().build()
        val adLoadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interAds: InterstitialAd) {
                interstitialAd = interAds
                // When several adapter responses carry values, the last non-empty id and name win.
                // These values feed the paid-event bundle.
                for (adapterResponse in interAds.responseInfo.adapterResponses) {
                    if (adapterResponse.adSourceId.isNotEmpty())
                        adSourceId = adapterResponse.adSourceId

                    if (adapterResponse.adSourceName.isNotEmpty()) {
                        adSourceName =
                            adapterResponse.adSourceName
                    }
                }
                adUnitId = interAds.adUnitId
                // Passes the current time, in epoch milliseconds, to setTimeLoader.
                setTimeLoader(Date().time)
                // Set before onLoadDone, so the show() it triggers and isReadyToShow() both see
                // the ad as loaded.
                stateLoadAd = StateLoadAd.SUCCESS
                loadCallback?.onLoadDone()
                // Even if the timeout ran anyway, its state check skips SUCCESS.
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) callbackPreload?.onLoadDone()
            }

            override fun onAdFailedToLoad(loadError: LoadAdError) {
                this@AdmobInterstitialAds.error = loadError.message
                stateLoadAd = StateLoadAd.FAILED
                handler.removeCallbacks(timeOutCallBack)

                // When the host is not resumed, reporting is left to the observer, which sees
                // FAILED on the next ON_RESUME and sends the stored error.
                if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isPreload) {
                    adCallback?.onAdFailToLoad(loadError.message)
                    mLifecycle?.removeObserver(lifecycleObserver)
                }
                if (isPreload) callbackPreload?.onLoadFail(loadError.message)

            }
        }
        InterstitialAd.load(activity, adId, adRequest, adLoadCallback)

    }


    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    ) {

        Log.d("CHECKSHOWINTERAFTERLANGUAGE", "showLoadedAds 0: " + mAdsChild?.spaceName)

        mAdCallback = adCallback
        currentActivity = activity
        // The observer added below is removed from mLifecycle, so it must be this lifecycle.
        mLifecycle = lifecycle
        // These callbacks report to the adCallback and activity passed to this call. The paid
        // listener below reads mAdCallback instead.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                // Clearing the ad makes isDestroy() true after the user closes it.
                adCallback?.onAdClose()
                interstitialAd = null
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                // HAS_BEEN_OPENED makes isReadyToShow() false, so the same ad is not shown again.
                interstitialAd = null
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
                CommonUtils.showToastDebug(activity, "Admob interstitialAd id: ${adsChild.adsId}")
                adCallback?.onAdShow("google")
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                interstitialAd = null
                // FAILED, so isReadyToShow() is false and the observer reports the stored error on
                // the next ON_RESUME.
                stateLoadAd = StateLoadAd.FAILED
                this@AdmobInterstitialAds.error = adError.message
                if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                    Log.d("CHECKERRORINTERS", "onStateChanged: 5 $error")
                    adCallback?.onAdFailToLoad(adError.message)
                    // The lifecycle passed to this show, which mLifecycle also holds.
                    lifecycle?.removeObserver(lifecycleObserver)
                }

            }

            override fun onAdClicked() {
                super.onAdClicked()
                adCallback?.onAdClick()
                // On a click, the top activity tracked by AdsController is finished only when it
                // is the SDK's AdActivity.
                if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
                    AdsController.mTopActivity?.finish()
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }
        // valueMicros is in millionths of the currency unit; for example, 25000 is sent as the
        // string "25000". Every value is sent as a string.
        interstitialAd?.onPaidEventListener = OnPaidEventListener { adValue ->
            val bundle = Bundle().apply {
                putString("ad_unit_id", adUnitId)
                putString("precision_type", adValue.precisionType.toString())
                putString("revenue_micros", adValue.valueMicros.toString())
                putString("ad_source_id", adSourceId)
                putString("ad_source_name", adSourceName)
            }
            mAdCallback?.onPaidEvent(bundle)
        }
        // Host not resumed: the show waits for ON_RESUME. Adding the observer replays events up to
        // the current state, so a lifecycle in a created or started state moves eventLifecycle off
        // ON_RESUME, and the show below is skipped.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            lifecycle.addObserver(lifecycleObserver)
        } else {
            // An event left by an earlier host that stopped or went away no longer holds.
            eventLifecycle = Lifecycle.Event.ON_RESUME
        }
        // A load that timed out is never shown here; its failure has been reported, or will be on
        // ON_RESUME.
        if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isTimeOut) {
            currentActivity?.let {
                interstitialAd?.show(it)
            }
        }
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        callbackPreload = preloadCallback

    }

    /**
     * True both before any load finishes and after the ad was shown, closed, failed or destroyed.
     */
    override fun isDestroy(): Boolean = interstitialAd == null

    /**
     * Only SUCCESS counts as ready. HAS_BEEN_OPENED, FAILED, LOADING and NONE all return false.
     */
    override fun isReadyToShow(): Boolean = stateLoadAd == StateLoadAd.SUCCESS

    override fun getStateLoadAd(): StateLoadAd = stateLoadAd

    /**
     * Drops only the ad reference. stateLoadAd, the observer and any pending timeout are left as
     * they are.
     */
    override fun destroy() {
        interstitialAd = null
    }

    /**
     * Runs on the main looper after the delay and acts only while the load is neither SUCCESS nor
     * FAILED. If the host is resumed, "TimeOut" is reported now. Otherwise the observer reports it
     * on ON_RESUME. A result that arrives later still sets its state, but show() will not display
     * while isTimeOut is true.
     */
    private val timeOutCallBack: Runnable = Runnable {
        if (!(stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED)) {
            isTimeOut = true
            if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                Log.d("CHECKERRORINTERS", "onStateChanged: 4 TimeOut")
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(lifecycleObserver)
            }
        }

    }
}
