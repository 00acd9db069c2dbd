/*
 * Loads and shows an AdMob rewarded interstitial ad, either preloaded for later or loaded and
 * shown in one call. loadAndShow runs load with a PreloadCallback whose onLoadDone calls show,
 * which attaches the full-screen and paid-event callbacks and displays the ad. A main-thread
 * timeout and a lifecycle observer share eventLifecycle and isTimeOut. The observer defers the
 * display until the screen resumes, and the timeout reports a failure if loading runs too long.
 * stateLoadAd drives isLoaded, while isDestroy only checks whether an ad object is held.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd
import java.util.Date

class AdmobRewardInterstitialAds : AdmobAds() {
    private var callbackPreload: PreloadCallback? = null

    private var error: String? = null
    private var currentActivity : Activity? = null
    private var mAdCallback: AdCallback? = null
    override var stateLoadAd: StateLoadAd = StateLoadAd.NONE
    /**
     * Used as a step marker, not as an event that was received. ON_RESUME means the observer has
     * done nothing yet, ON_START means it already showed the ad on a resume, and ON_ANY means it
     * reported a timeout.
     */
    private var eventLifecycle = Lifecycle.Event.ON_RESUME


    private var rewardedInterstitialAds: RewardedInterstitialAd? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isTimeOut = false
    var adSourceId = ""
    var adSourceName = ""
    var adUnitId = ""
    private var mAdsChild : AdsChild? = null
    /**
     * Set by each load. The observer and the failure paths detach from this lifecycle, not from
     * the one passed to show.
     */
    private var mLifecycle : Lifecycle? = null
    /**
     * Reacts to ON_RESUME only and steps through eventLifecycle. The first resume shows the ad on
     * currentActivity, and a second resume reports "TimeOut" and detaches the observer.
     */
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    when(eventLifecycle){
                        Lifecycle.Event.ON_RESUME->{
                            rewardedInterstitialAds?.show(currentActivity!!,onUserEarnedRewardListener)
                            eventLifecycle = Lifecycle.Event.ON_START
                        }
                        Lifecycle.Event.ON_START->{
                            mAdCallback?.onAdFailToLoad("TimeOut")
                            eventLifecycle = Lifecycle.Event.ON_ANY
                            mLifecycle?.removeObserver(this)
                        }
                        Lifecycle.Event.ON_STOP->{
                            mLifecycle?.removeObserver(this)
                        }
                        else -> {}
                    }
                }
                else -> {

                }
            }
        }
    }

    // Reports the ad as shown and closes the ad screen once the reward is earned.
    private val onUserEarnedRewardListener = OnUserEarnedRewardListener { rewardItem ->
        mAdCallback?.onAdShow("google", "reward_interstitial")
        if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
            AdsController.mTopActivity?.finish()
        }
    }

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeMillisecond: Long?,
        adCallback: AdCallback?
    ) {
        this.mAdCallback = adCallback
        this.currentActivity = activity
        // With no timeout given, the load is capped at 7000 ms. show runs only from onLoadDone, so
        // a failed load shows nothing.
        load(activity, adsChild, false, adCallback, lifecycle, timeMillisecond ?: 7000L, object :
            PreloadCallback {
            override fun onLoadDone() {
                show(
                    activity,
                    adsChild,
                    layoutToAttachAds,
                    viewAdsInflateFromXml,
                    lifecycle,
                    adCallback
                )
            }
        })
    }

    override fun preload(activity: Activity, adsChild: AdsChild) {
        load(activity, adsChild, true)
    }

    private fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        adCallback: AdCallback? = null,
        lifecycle: Lifecycle? = null,
        timeOut: Long = 7000L,
        loadCallback: PreloadCallback? = null
    ) {
        mAdsChild = adsChild
        mLifecycle = lifecycle
        stateLoadAd = StateLoadAd.LOADING
        // A new load starts with nothing deferred and no timeout from an earlier load.
        eventLifecycle = Lifecycle.Event.ON_RESUME
        isTimeOut = false
        // Debug builds replace the child's id with a fixed unit id.
        val adsId =
            if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/5354046379" else adsChild.adsId
        // Preloads register no lifecycle observer and no timeout; only a load that will be shown
        // is bounded in time. As in show, the observer is attached only while the screen is not
        // resumed: on a resumed screen it would get ON_RESUME at once and count it as the deferred
        // show.
        if (!isPreload) {
            if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
                lifecycle.addObserver(lifecycleObserver)
            }
            // Clearing first keeps a single pending timeout, so a reload restarts the count
            // instead of leaving an earlier one to fire.
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }
        error = ""
        val callbackLoadAds = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdLoaded(rewardAds: RewardedInterstitialAd) {
                rewardedInterstitialAds = rewardAds
                // Later adapter responses overwrite earlier ones, so the last non-empty id and
                // name are kept. An empty string never replaces a value kept from a previous ad.
                for (responseInfo in rewardAds.responseInfo.adapterResponses) {
                    if (responseInfo.adSourceId.isNotEmpty()) {
                        adSourceId = responseInfo.adSourceId
                    }
                    if (responseInfo.adSourceName.isNotEmpty()) {
                        adSourceName = responseInfo.adSourceName
                    }
                }
                adUnitId = rewardAds.adUnitId
                timeLoader = Date().time
                stateLoadAd = StateLoadAd.SUCCESS
                // loadCallback runs before the timeout is cancelled. If the timeout already fired,
                // isTimeOut is true and show skips the display, yet stateLoadAd still becomes
                // SUCCESS. Example: with a 7000 ms timeout and the ad arriving at 8000 ms,
                // "TimeOut" was reported at 7000 ms and the late ad stays loaded but unshown.
                loadCallback?.onLoadDone()
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) {
                    callbackPreload?.onLoadDone()
                }
            }

            override fun onAdFailedToLoad(loadError: LoadAdError) {
                error = loadError.message
                stateLoadAd = StateLoadAd.FAILED
                handler.removeCallbacks(timeOutCallBack)
                // A show-bound failure is reported only while eventLifecycle is still ON_RESUME,
                // that is, before the observer has shown the ad or reported its own timeout.
                if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isPreload) {
                    adCallback?.onAdFailToLoad(loadError.message)
                    mLifecycle?.removeObserver(lifecycleObserver)
                }
                if (isPreload) {
                    callbackPreload?.onLoadFail(loadError.message)
                }
            }
        }
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(activity, adsId, adRequest, callbackLoadAds)
    }

    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    ): Boolean {
        mAdCallback = adCallback
        currentActivity = activity
        // The show callback receives this instance along with the screen and the child.
        val fullScreenContentCallback = AdmobRewardInterstitialAdsShowCallback(adCallback,this,activity,adsChild,lifecycle)

        rewardedInterstitialAds?.fullScreenContentCallback = fullScreenContentCallback

        // mAdCallback is read when the revenue arrives, so the bundle goes to the callback from
        // the latest show. revenue_micros carries the micro-unit value as text.
        rewardedInterstitialAds?.setOnPaidEventListener { adValue ->
            val bundle: Bundle = Bundle().apply {
                putString("ad_unit_id", adUnitId)
                putString("precision_type", adValue.precisionType.toString())
                putString("revenue_micros", adValue.valueMicros.toString())
                putString("ad_source_id", adSourceId)
                putString("ad_source_name", adSourceName)
            }
            mAdCallback?.onPaidEvent(bundle)
        }

        // Shows the ad at once unless the observer has passed its first step or the timeout fired.
        // The loading dialog is hidden only on this path.
        if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isTimeOut) {
            currentActivity?.let { rewardedInterstitialAds?.show(it,onUserEarnedRewardListener) }
            DialogLoadAdsUtils.instance.hideDialogLoadingAds()
        }
        // On a screen that is not resumed, the observer is attached too, so the ad is shown on its
        // next ON_RESUME.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            lifecycle.addObserver(lifecycleObserver)
        }
        // Returns false whether or not the ad was shown.
        return false
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        this.callbackPreload = preloadCallback
    }


    /**
     * True before any load succeeds and after destroy.
     */
    override fun isDestroy(): Boolean {
        return rewardedInterstitialAds == null
    }

    override fun isLoaded(): Boolean {
        return stateLoadAd == StateLoadAd.SUCCESS
    }

    /**
     * Drops the ad object but leaves stateLoadAd as it was, so isLoaded keeps reporting the last
     * load's outcome.
     */
    override fun destroy() {
        rewardedInterstitialAds = null
    }

    // Reports a timeout if the ad is still loading when the delay runs out.
    private val timeOutCallBack = Runnable {
        // NONE and LOADING count as unfinished. isTimeOut stays set until the next load and blocks
        // show, and the failure goes out only while eventLifecycle is ON_RESUME.
        if (stateLoadAd != StateLoadAd.SUCCESS && stateLoadAd != StateLoadAd.FAILED) {
            isTimeOut = true
            if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(lifecycleObserver)
            }
        }
    }
}
