/*
 * Loads an AdMob AppOpenAd and shows it full screen, with a timeout on the load-and-show path.
 * loadAndShow starts a main-thread timer and a load whose callbacks cancel it, and whichever
 * finishes first decides whether the caller sees the ad or a failure. show waits for the host
 * lifecycle to resume and checks the destination. It then reports show, close, failure and click
 * through the AdCallback, and clears the ad after it closes or fails.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

/** AdMob app open ad (splash and app resume). */
class AdmobOpenAds : AdmobAds() {
    /**
     * Cleared after dismissal or a failed show, which makes isDestroy true and makes the next show
     * fail until a new load.
     */
    private var appOpenAd: AppOpenAd? = null
    private var stateLoadAd = StateLoadAd.NONE
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * Shared by every load of this object and reset at each loadAndShow.
     */
    private var isTimeOut = false
    /**
     * Main-looper handler, so the timeout runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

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
        // A load still running when the time is up is reported as failed and never shown later; a
        // timeout of an earlier call does not hold for this one.
        isTimeOut = false
        val timeOutCallBack = Runnable {
            isTimeOut = true
            adCallback?.onAdFailToLoad("TimeOut")
        }
        // 7 s unless a timeout is given. For example, timeout 3000 with a load taking 4 s reports
        // TimeOut at 3 s; the loaded ad is still stored as SUCCESS but not shown.
        handler.postDelayed(timeOutCallBack, timeout ?: 7000L)
        load(activity, adsChild, object : PreloadCallback {
            override fun onLoadDone() {
                // Cancelling first keeps the timer from firing after the result is already known.
                handler.removeCallbacks(timeOutCallBack)
                if (!isTimeOut) show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
            }

            override fun onLoadFail(error: String) {
                handler.removeCallbacks(timeOutCallBack)
                if (!isTimeOut) adCallback?.onAdFailToLoad(error)
            }
        })
    }

    /**
     * A preload has no timeout and reports through mPreloadCallback.
     */
    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) = load(activity, adsChild, null)

    private fun load(activity: Activity, adsChild: AdsChild, loadCallback: PreloadCallback?) {
        stateLoadAd = StateLoadAd.LOADING
        // Debug runs use a fixed id instead of the space's adsId.
        val adsId = if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/9257395921" else adsChild.adsId
        AppOpenAd.load(activity, adsId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
                setTimeLoader(Date().time)
                stateLoadAd = StateLoadAd.SUCCESS
                (loadCallback ?: mPreloadCallback)?.onLoadDone()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                stateLoadAd = StateLoadAd.FAILED
                (loadCallback ?: mPreloadCallback)?.onLoadFail(loadAdError.message)
            }
        })
    }

    /** Shown at once while the host is resumed, else on its next ON_RESUME. */
    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    ) {
        val ad = appOpenAd
        if (ad == null) {
            adCallback?.onAdFailToLoad("open ad not loaded")
            return
        }
        // With a null lifecycle the ad is shown at once, whatever the host's state. Otherwise the
        // observer removes itself on the first ON_RESUME and calls show again, which then passes
        // this check.
        if (lifecycle != null && lifecycle.currentState != Lifecycle.State.RESUMED) {
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event != Lifecycle.Event.ON_RESUME) return
                    lifecycle.removeObserver(this)
                    show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
                }
            })
            return
        }
        // Checked only once the host is resumed, so the destination at that moment decides.
        if (destinationToShowAds != null && destinationToShowAds != AdsController.currentDestinationId) {
            adCallback?.onAdFailToLoad("show in wrong destination")
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // The state becomes HAS_BEEN_OPENED only when AdMob reports the ad on screen, not
                // when show is called.
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
                CommonUtils.showToastDebug(activity, "Admob open ad id: ${adsChild.adsId}")
                adCallback?.onAdShow("google")
            }

            override fun onAdDismissedFullScreenContent() {
                // The ad is dropped after close, while stateLoadAd stays HAS_BEEN_OPENED.
                appOpenAd = null
                adCallback?.onAdClose()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // A failed show also drops the ad and reports through onAdFailToLoad, so the
                // caller sees one kind of failure for both load and show.
                appOpenAd = null
                adCallback?.onAdFailToLoad(adError.message)
            }

            override fun onAdClicked() {
                adCallback?.onAdClick()
            }
        }
        // Shown over the activity passed in, not over AdsController.mTopActivity.
        ad.show(activity)
    }

    override fun isReadyToShow(): Boolean = appOpenAd != null && stateLoadAd == StateLoadAd.SUCCESS

    override fun isDestroy(): Boolean = appOpenAd == null

    override fun destroy() {
        // Only the reference is dropped; stateLoadAd is left as it is.
        appOpenAd = null
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    override fun getStateLoadAd(): StateLoadAd = stateLoadAd
}
