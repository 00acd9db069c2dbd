/*
 * Loads and shows an AdMob rewarded ad, either preloaded or loaded on demand, and reports load,
 * show, click, close, reward and paid-revenue events to an AdCallback. loadAndShow and preload
 * both go through load, which sets stateLoadAd to LOADING and starts a main-thread timeout for
 * on-demand loads only. The load result goes to the newest waiting PreloadCallback and, for
 * preloads, also to the preload callback. show stores the caller's context in shared fields and
 * shows at once when the host lifecycle is resumed. Otherwise a lifecycle observer waits for
 * ON_RESUME and then shows the ad, reports the failure or reports a timeout, and removes itself.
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
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class AdmobRewardIntertitialAds : AdmobAds() {

    /**
     * Destination id the ad must be shown at. Null lets it show anywhere; otherwise show compares
     * it against AdsController.currentDestinationId.
     */
    private var mDestinationToShowAds : Int? = null
    private var mAdsChild: AdsChild? = null
    private var mAdCallback: AdCallback? = null
    private var mLifecycle: Lifecycle? = null

    /**
     * Moves from NONE to LOADING, then to SUCCESS or FAILED, and to HAS_BEEN_OPENED once the ad
     * appears. The observer and isReadyToShow both branch on it.
     */
    private var stateLoadAd = StateLoadAd.NONE
    /**
     * Last lifecycle event seen by the observer. It starts at ON_RESUME, so a show call without a
     * lifecycle proceeds at once.
     */
    private var eventLifecycle = Lifecycle.Event.ON_RESUME
    private var mActivity: Activity? = null
    /**
     * Message of the last show failure, reported by the observer on the next ON_RESUME.
     */
    private var error = ""
    private var isTimeOut = false
    /**
     * Delay in milliseconds before an on-demand load that has neither succeeded nor failed is
     * reported as TimeOut. With 7000, a load still running after 7 seconds is given up.
     */
    private var timeOut: Long = 7000
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Loaded rewarded ad. It is cleared as soon as it is shown, dismissed or fails to show, so a
     * later show call finds nothing to show until a new load ends.
     */
    private var interstitialAds: RewardedAd? = null
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * One-shot receiver of the next load result. loadAndShow sets it, and it is cleared before it
     * is invoked.
     */
    private var mLoadCallback: PreloadCallback? = null

    /**
     * These three values are copied into the paid-event Bundle as they are when the event fires.
     */
    var adUnitId = ""
    var adSourceId = ""
    var adSourceName = ""

    /**
     * Attached by show only when the host is not resumed. It holds back the outcome until the host
     * reaches ON_RESUME again.
     */
    private val lifecycleObserver = object: LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            eventLifecycle = event
            if (event == Lifecycle.Event.ON_RESUME && !isTimeOut){
                // In NONE or LOADING nothing happens here; the load callbacks decide the outcome.
                when (stateLoadAd) {
                    StateLoadAd.SUCCESS -> {
                        // Shows with the stored context and passes null layouts. show now sees
                        // ON_RESUME, so it goes ahead unless the destination has changed.
                        mAdsChild?.let { adsChild ->
                            mActivity
                                ?.let { activity ->
                                    show(
                                        activity,
                                        adsChild,
                                        mDestinationToShowAds,
                                        null,
                                        null,
                                        mLifecycle,
                                        mAdCallback
                                    )
                                }
                        }
                        mLifecycle?.removeObserver(this)
                    }
                    StateLoadAd.FAILED -> {
                        mAdCallback?.onAdFailToLoad(error)
                        mLifecycle?.removeObserver(this)
                    }
                    else -> {
                    }
                }
            }else if (isTimeOut && event == Lifecycle.Event.ON_RESUME){
                // A timeout reached while the host was in the background is reported here when the
                // host returns.
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(this)
            }
        }

    }

    /**
     * Posted by load for on-demand loads only. If the host is resumed it reports TimeOut at once;
     * otherwise isTimeOut stays set and the observer reports it on ON_RESUME.
     */
    private val timeOutCallBack : Runnable = Runnable {
        if (stateLoadAd != StateLoadAd.SUCCESS && stateLoadAd != StateLoadAd.FAILED) {
            isTimeOut = true
            if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(lifecycleObserver)
            }
        }
    }

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        adChoice: Int?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?
    ) {
        mActivity = activity
        mAdsChild = adsChild
        mAdCallback = adCallback
        mLifecycle = lifecycle
        mDestinationToShowAds = destinationToShowAds

        // The result of the next load to end, also of a load or preload already in flight, goes to
        // this newest caller.
        mLoadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
            }

            override fun onLoadFail(error: String) {
                super.onLoadFail(error)
                adCallback?.onAdFailToLoad(error)
            }
        }
        // A load already in flight is not restarted.
        if (stateLoadAd != StateLoadAd.LOADING) {
            // false marks this as an on-demand load, so it arms the timeout.
            load(activity, adsChild, false)
        }
    }

    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) {
        mActivity = activity
        mAdsChild = adsChild
        // Preloads do not arm the timeout, and they also report their result to mPreloadCallback.
        load(activity, adsChild, true)
    }

    private fun load(activity: Activity, adsChild: AdsChild, isPreload: Boolean) {
        mActivity = activity
        mAdsChild = adsChild
        stateLoadAd = StateLoadAd.LOADING
        // A timeout of an earlier load does not hold for this one.
        isTimeOut = false
        // In debug builds a fixed ad unit id replaces adsChild.adsId.
        val adsId = if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/5354046379" else adsChild.adsId
        if (!isPreload){
            // Removing first leaves only one pending timeout when loads are started again.
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }
        RewardedAd.load(
            activity,
            adsId,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(interAd: RewardedAd) {
                    interstitialAds = interAd
                    // Records the load time in milliseconds since the epoch.
                    setTimeLoader(Date().time)
                    stateLoadAd = StateLoadAd.SUCCESS
                    // The waiting caller is told once, before the timeout is cancelled. Both happen
                    // on the main thread, so the timeout runnable cannot run in between.
                    val loadCallback = mLoadCallback
                    mLoadCallback = null
                    loadCallback?.onLoadDone()
                    handler.removeCallbacks(timeOutCallBack)
                    if (isPreload){
                        mPreloadCallback?.onLoadDone()
                    }
                }

                override fun onAdFailedToLoad(loadError: LoadAdError) {
                    stateLoadAd = StateLoadAd.FAILED
                    val loadCallback = mLoadCallback
                    mLoadCallback = null
                    loadCallback?.onLoadFail(loadError.message)
                    handler.removeCallbacks(timeOutCallBack)
                    if (isPreload){
                        mPreloadCallback?.onLoadFail(loadError.message)
                    }
                }
            })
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
        mActivity = activity
        mAdsChild = adsChild
        mLifecycle = lifecycle
        mDestinationToShowAds = destinationToShowAds

        // The callbacks are replaced on each show call, so they report to the latest adCallback.
        interstitialAds?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                interstitialAds = null
                adCallback?.onAdClose()
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                interstitialAds = null
                // HAS_BEEN_OPENED keeps isReadyToShow false and makes the observer ignore later
                // resumes.
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
                CommonUtils.showToastDebug(activity, "Admob interstitialAd id: ${adsChild.adsId}")
                adCallback?.onRewardShow("google", "reward_video")
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                interstitialAds = null
                // FAILED, so the observer reports the stored error on the next ON_RESUME instead
                // of showing an ad that is gone.
                stateLoadAd = StateLoadAd.FAILED
                error = adError.message
                // Failures while the host is in the background are not delivered here but by the
                // observer, when it is attached.
                if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                    adCallback?.onAdFailToLoad(adError.message)
                    lifecycle?.removeObserver(lifecycleObserver)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                adCallback?.onAdClick()
                // Finishes the ad's full-screen activity when it is on top, so a click leaves the
                // ad screen.
                if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
                    AdsController.mTopActivity?.finish()
                }
            }

            override fun onAdImpression() {
                super.onAdImpression()
            }
        }
        // Reports revenue for each paid event. valueMicros is in millionths of the currency unit,
        // and every value is stored as a string.
        interstitialAds?.setOnPaidEventListener { adValue ->
            val extras = Bundle()
            extras.putString("ad_unit_id", adUnitId)
            extras.putString("precision_type", adValue.precisionType.toString())
            extras.putString("revenue_micros", adValue.valueMicros.toString())
            extras.putString("ad_source_id", adSourceId)
            extras.putString("ad_source_name", adSourceName)

            adCallback?.onPaidEvent(extras)
        }
        // A RESUMED host or a null lifecycle takes the else branch and needs no observer.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            lifecycle.addObserver(lifecycleObserver)
        } else {
            // An event left by an earlier host that stopped or went away no longer holds.
            eventLifecycle = Lifecycle.Event.ON_RESUME
        }
        Log.d("CHECKLOADADS", "show: ${eventLifecycle} ${!isTimeOut}")
        // eventLifecycle changes through the observer and is ON_RESUME on a resumed host. With no
        // lifecycle it is ON_RESUME too, so show proceeds right away.
        if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isTimeOut){
            // If a destination was given and the current one differs, failure is reported and the
            // loaded ad is kept.
            if (mDestinationToShowAds != null && mDestinationToShowAds != AdsController.currentDestinationId) {
                adCallback?.onAdFailToLoad("show in wrong destination")
            } else {
                // The reward is handled through onUserEarnedRewardListener.
                interstitialAds?.show(activity, onUserEarnedRewardListener)
            }
        }
    }

    override fun isReadyToShow(): Boolean {
        // Both must hold. After display the ad is null and the state is HAS_BEEN_OPENED, so a
        // shown ad never counts as ready.
        return interstitialAds != null && stateLoadAd == StateLoadAd.SUCCESS
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    override fun getStateLoadAd(): StateLoadAd {
        return stateLoadAd
    }

    /**
     * onAdShow is sent only once the reward is earned, while onRewardShow comes from the show
     * callback as soon as the ad appears.
     */
    private val onUserEarnedRewardListener: OnUserEarnedRewardListener = object : OnUserEarnedRewardListener {
        override fun onUserEarnedReward(rewardItem: RewardItem) {
            mAdCallback?.onAdShow("google")
            // Close the ad screen once the reward has been earned
            if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
                AdsController.mTopActivity?.finish()
            }
        }
    }


}
