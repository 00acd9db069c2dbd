/*
 * Loads and shows one AdMob rewarded ad at a time, either as a silent preload or as a
 * load-and-show bounded by a timeout. load() starts the request, records the ad and its source
 * details, and moves stateLoadAd from LOADING to SUCCESS or FAILED. show() attaches full-screen
 * and paid-event listeners and displays the ad while the host is resumed. A main-thread timeout
 * runnable, a lifecycle observer and a full-screen callback all share stateLoadAd, isTimeOut,
 * eventLifecycle and rewardedAd, so outcomes that arrive while the host is away are held and
 * delivered on the next ON_RESUME.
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
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd
import java.util.Date

class AdmobRewardAds : AdmobAds() {
    private var rewardedAd: RewardedAd? = null
    /**
     * load() moves this to LOADING, and the load callback then sets SUCCESS or FAILED. It becomes
     * HAS_BEEN_OPENED once the ad is shown and FAILED if showing fails; isReadyToShow() and the
     * timeout read it.
     */
    private var stateLoadAd = StateLoadAd.NONE
    private var callbackPreload: PreloadCallback? = null
    private var mAdCallback: AdCallback? = null
    private var mAdsChild: AdsChild? = null
    private var mLifecycle: Lifecycle? = null
    /**
     * Set when the timeout fires before the load settles. show() then declines to display the ad,
     * and the observer reports "TimeOut" on resume.
     */
    var isTimeOut = false
    var currentActivity: Activity? = null
    /**
     * Holds the last event the observer saw. It starts as ON_RESUME, so results are delivered at
     * once when no lifecycle is watched; any other value defers failure reports and showing.
     */
    var eventLifecycle = Lifecycle.Event.ON_RESUME
    /**
     * The timeout runnable is posted to the main looper, so it runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    var error: String? = ""
    /**
     * Filled at load time and sent with every paid event.
     */
    var adSourceId = ""
    var adSourceName = ""
    var adUnitId = ""

    /**
     * A single observer per instance, so the add and remove calls in load, show and the callbacks
     * all act on the same object.
     */
    val lifecycleObserver = AdmobRewardAdsLifecycleObserver(this)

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
        mAdCallback = adCallback
        currentActivity = activity
        // The timeout is 7000 ms when none is given. The anonymous callback calls show() as soon
        // as the ad loads, so loading and showing happen as one step.
        this.load(
            activity, adsChild, false, adCallback, lifecycle, timeMillisecond ?: 7000L,
            object : PreloadCallback {
                override fun onLoadDone() {
                    show(
                        activity,
                        adsChild,
                        destinationToShowAds,
                        layoutToAttachAds,
                        viewAdsInflateFromXml,
                        lifecycle,
                        adCallback
                    )
                }

            }
        )
    }

    override fun preload(
        activity: Activity,
        adsChild: AdsChild,
        adChoice: Int?,
    ) {
        // A preload skips the observer and the timeout. Its result goes only to the callback set
        // through setPreloadCallback.
        this.load(activity, adsChild, true)
    }

    private fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        adCallback: AdCallback? = null,
        lifecycle: Lifecycle? = null,
        timeOut: Long = 7000L,
        loadCallback: PreloadCallback? = null,
    ) {
        mAdsChild = adsChild
        mLifecycle = lifecycle
        stateLoadAd = StateLoadAd.LOADING
        // A timeout of an earlier load does not hold for this one.
        isTimeOut = false
        // Debug builds use the AdMob test rewarded unit
        val adsId = when (AdsConstant.isDebug) {
            true -> "ca-app-pub-3940256099942544/5224354917"
            else -> adsChild.adsId
        }
        // Only a load-and-show is time-bounded and watches the host. Removing any pending runnable
        // first keeps one timer per instance, so a second call restarts the 7000 ms count.
        if (!isPreload) {
            lifecycle?.addObserver(lifecycleObserver)
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }
        error = ""
        RewardedAd.load(activity, adsId, AdRequest.Builder().build(), object :
            RewardedAdLoadCallback() {
            override fun onAdLoaded(rewardAds: RewardedAd) {
                rewardedAd = rewardAds

                // Each adapter response overwrites the fields, so the last non-empty source id and
                // name win.
                for (info in rewardAds.responseInfo.adapterResponses) {
                    if (info.adSourceId.isNotEmpty()) {
                        adSourceId = info.adSourceId
                    }
                    if (info.adSourceName.isNotEmpty()) {
                        adSourceName = info.adSourceName
                    }
                }
                adUnitId = rewardAds.adUnitId
                // Records the load time with the base class.
                setTimeLoader(Date().time)
                stateLoadAd = StateLoadAd.SUCCESS
                // In a load-and-show, this calls show() before the timer is cleared. If the
                // timeout has already fired, show() returns without displaying the ad.
                loadCallback?.onLoadDone()

                handler.removeCallbacks(timeOutCallBack)

                if (isPreload) {
                    callbackPreload?.onLoadDone()
                }
            }

            override fun onAdFailedToLoad(loadError: LoadAdError) {
                error = loadError.message
                stateLoadAd = StateLoadAd.FAILED

                loadCallback?.onLoadFail(loadError.message)

                handler.removeCallbacks(timeOutCallBack)

                // The failure is reported and the observer removed only when the host is resumed
                // and this is not a preload. Otherwise the FAILED state waits for the observer's
                // next ON_RESUME.
                if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isPreload) {
                    adCallback?.onAdFailToLoad(loadError.message)
                    mLifecycle?.removeObserver(lifecycleObserver)
                }

                if (isPreload) {
                    callbackPreload?.onLoadFail(loadError.message)
                }
            }
        })
    }

    /**
     * Runs when the user earns the reward and forwards onAdShow("google") to the latest callback.
     * The reward item is not read.
     */
    private val onUserEarnedRewardListener = OnUserEarnedRewardListener { item ->
        mAdCallback?.apply {
            onAdShow("google")
        }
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
        mAdCallback = adCallback
        currentActivity = activity
        // The callback is rebuilt on each show, so it carries this call's activity, ad child and
        // lifecycle.
        rewardedAd?.apply {
            fullScreenContentCallback = AdmobRewardAdsFullScreenCallback(
                adCallback, this@AdmobRewardAds, activity, adsChild, lifecycle
            )
        }
        // Each paid event sends the revenue in micros and its precision, together with the ad unit
        // and source recorded at load time.
        rewardedAd?.setOnPaidEventListener { adValue ->
            val params = Bundle().apply {
                putString("ad_unit_id", adUnitId)
                putString("precision_type", adValue.precisionType.toString())
                putString("revenue_micros", adValue.valueMicros.toString())
                putString("ad_source_id", adSourceId)
                putString("ad_source_name", adSourceName)
            }
            mAdCallback?.onPaidEvent(params)
        }

        // A host that is not resumed gets the observer, which calls show() again on ON_RESUME.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            lifecycle.addObserver(lifecycleObserver)
        } else {
            // An event left by an earlier host that stopped or went away no longer holds.
            eventLifecycle = Lifecycle.Event.ON_RESUME
        }

        // With the standard lifecycle registry, adding the observer replays events up to the
        // current state. eventLifecycle then holds an event other than ON_RESUME, and the ad is
        // left for the observer to show.
        if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
            if (isTimeOut) return
            currentActivity?.apply {
                rewardedAd?.show(this, onUserEarnedRewardListener)
            }
            // Hides the loading dialog once the ad has been asked to display.
            DialogLoadAdsUtils.instance.hideDialogLoadingAds()
        }
    }

    // Reports a timeout if the load has neither succeeded nor failed yet
    private val timeOutCallBack = Runnable {
        // If the load has already settled, the timer does nothing, so it never overrides the
        // load's result.
        if (stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED) return@Runnable
        isTimeOut = true
        // While the host is away, only the flag is set; the observer reports the timeout on
        // resume.
        if (eventLifecycle != Lifecycle.Event.ON_RESUME) return@Runnable
        mAdCallback?.apply {
            onAdFailToLoad("TimeOut")
        }
        mLifecycle?.removeObserver(lifecycleObserver)
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        this.callbackPreload = preloadCallback
    }

    /**
     * True once the ad is cleared, either by destroy() or by the full-screen callback.
     */
    override fun isDestroy(): Boolean {
        return rewardedAd == null
    }

    override fun isReadyToShow(): Boolean {
        return stateLoadAd == StateLoadAd.SUCCESS
    }

    /**
     * Clears only the ad; stateLoadAd keeps its value, so isReadyToShow() can stay true after this.
     */
    override fun destroy() {
        rewardedAd = null
    }

    override fun getStateLoadAd(): StateLoadAd = stateLoadAd

    /**
     * Delivers on the next ON_RESUME what happened while the host was away: the timeout, the loaded
     * ad (shown now) or the load error, then detaches.
     */
    class AdmobRewardAdsLifecycleObserver(private val ads: AdmobRewardAds) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            ads.eventLifecycle = event
            // Every event is stored, but only ON_RESUME delivers anything. A load still in
            // progress reaches the else branch, which keeps the observer attached for a later
            // resume.
            if (event != Lifecycle.Event.ON_RESUME) return
            when {
                // The timeout is checked first, so a load that succeeds after the timeout is still
                // reported as "TimeOut".
                ads.isTimeOut -> ads.mAdCallback?.onAdFailToLoad("TimeOut")
                ads.stateLoadAd == StateLoadAd.SUCCESS -> {
                    // Without a stored activity or ad child, the ad cannot be shown, and the
                    // observer stays attached.
                    val activity = ads.currentActivity ?: return
                    val adsChild = ads.mAdsChild ?: return
                    ads.show(activity, adsChild, null, null, null, ads.mLifecycle, ads.mAdCallback)
                }
                ads.stateLoadAd == StateLoadAd.FAILED -> ads.mAdCallback?.onAdFailToLoad(ads.error.orEmpty())
                else -> return
            }
            // The observer detaches only after it has delivered an outcome.
            ads.mLifecycle?.removeObserver(this)
        }
    }

    /** The shown ad's events: a rewarded ad is used once, so it is dropped on any outcome. */
    class AdmobRewardAdsFullScreenCallback(
        private val adCallback: AdCallback?,
        private val ads: AdmobRewardAds,
        private val activity: Activity,
        private val adsChild: AdsChild,
        private val lifecycle: Lifecycle?
    ) : FullScreenContentCallback() {
        /**
         * Dismissal leaves stateLoadAd at HAS_BEEN_OPENED; the ad object is only cleared.
         */
        override fun onAdDismissedFullScreenContent() {
            ads.rewardedAd = null
            adCallback?.onAdClose()
            lifecycle?.removeObserver(ads.lifecycleObserver)
        }

        override fun onAdShowedFullScreenContent() {
            // The ad is cleared as soon as it appears, so isDestroy() is already true while it is
            // on screen.
            ads.rewardedAd = null
            ads.stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
            CommonUtils.showToastDebug(activity, "Admob rewardedAd id: ${adsChild.adsId}")
            adCallback?.onRewardShow("google", "reward_video")
            lifecycle?.removeObserver(ads.lifecycleObserver)
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            ads.rewardedAd = null
            // FAILED, so the observer reports the stored error on the next ON_RESUME.
            ads.stateLoadAd = StateLoadAd.FAILED
            ads.error = adError.message
            // While the host is away, the stored error is delivered later by the observer.
            if (ads.eventLifecycle == Lifecycle.Event.ON_RESUME) {
                adCallback?.onAdFailToLoad(adError.message)
                lifecycle?.removeObserver(ads.lifecycleObserver)
            }
        }

        override fun onAdClicked() {
            adCallback?.onAdClick()
            // After a click, if the top activity is the AdMob ad activity, that activity is
            // finished, which closes the ad screen.
            if (AdsController.mTopActivity is AdActivity) AdsController.mTopActivity?.finish()
        }
    }
}
