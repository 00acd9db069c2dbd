/*
 * Loads an AdMob AdView for one space and later moves it into a container. load builds a new
 * AdView on every call, tracks progress in stateLoadAd, and reports to the callback passed in, or
 * to the stored preload callback when none is passed. show checks the ad, the container and the
 * destination before attaching. Subclasses only choose the size and whether the request asks for a
 * collapsible banner.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

/**
 * AdMob banner of the size given by adSize; a collapsible one asks AdMob for a banner that opens
 * large at the bottom. show puts the loaded AdView into layoutToAttachAds.
 */
open class AdmobBannerAds(private val isCollapsible: Boolean, private val adSize: (Activity) -> AdSize) : AdmobAds() {
    /**
     * Replaced on each load; destroy releases it and sets it to null, which is what isDestroy
     * reads.
     */
    private var adView: AdView? = null
    /**
     * NONE until the first load, then LOADING, SUCCESS or FAILED, and HAS_BEEN_OPENED once shown;
     * isReadyToShow needs SUCCESS.
     */
    private var stateLoadAd = StateLoadAd.NONE
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * Latest callback given to loadAndShow or show; clicks go to it, so a later show moves click
     * reports to the new caller.
     */
    private var mAdCallback: AdCallback? = null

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
        mAdCallback = adCallback
        // A callback passed to load takes precedence over mPreloadCallback for this load only.
        load(activity, adsChild, object : PreloadCallback {
            override fun onLoadDone() {
                show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
            }

            override fun onLoadFail(error: String) {
                adCallback?.onAdFailToLoad(error)
            }
        })
    }

    /**
     * A preload reports through mPreloadCallback, so set it with setPreloadCallback before
     * calling; adChoice has no effect on banners.
     */
    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) = load(activity, adsChild, null)

    private fun load(activity: Activity, adsChild: AdsChild, loadCallback: PreloadCallback?) {
        stateLoadAd = StateLoadAd.LOADING
        val request = if (isCollapsible) {
            AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundleOf("collapsible" to "bottom")).build()
        } else {
            AdRequest.Builder().build()
        }
        adView = AdView(activity).apply {
            // adSize is evaluated on each load, so an adaptive width follows the screen
            // orientation at that moment.
            setAdSize(adSize(activity))
            // Debug runs use a fixed id instead of the space's adsId.
            adUnitId = if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/9214589741" else adsChild.adsId
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    // The load time feeds wasLoadTimeLessThanNHoursAgo in the base class.
                    setTimeLoader(Date().time)
                    stateLoadAd = StateLoadAd.SUCCESS
                    (loadCallback ?: mPreloadCallback)?.onLoadDone()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    stateLoadAd = StateLoadAd.FAILED
                    (loadCallback ?: mPreloadCallback)?.onLoadFail(loadAdError.message)
                }

                override fun onAdClicked() {
                    mAdCallback?.onAdClick()
                }
            }
            loadAd(request)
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
        val banner = adView
        // A missing ad or container is reported through onAdFailToLoad, with a debug toast that
        // names the space.
        if (banner == null || layoutToAttachAds == null) {
            CommonUtils.showToastDebug(activity, "banner ${adsChild.spaceName} has no ad or no layout")
            adCallback?.onAdFailToLoad("banner not loaded or no layout to attach")
            return
        }
        // A null destination shows anywhere. For example, destination 7 while currentDestinationId
        // is 3 fails and leaves the ad and its state untouched.
        if (destinationToShowAds != null && destinationToShowAds != AdsController.currentDestinationId) {
            adCallback?.onAdFailToLoad("show in wrong destination")
            return
        }
        (banner.parent as? ViewGroup)?.removeView(banner)
        // The banner is first detached from any earlier container, since a view can have only one
        // parent; clearing the container then leaves only this ad in it.
        layoutToAttachAds.removeAllViews()
        layoutToAttachAds.addView(banner)
        // After this, isReadyToShow is false, though the AdView is kept until destroy.
        stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
        adCallback?.onAdShow("google")
    }

    override fun isReadyToShow(): Boolean = adView != null && stateLoadAd == StateLoadAd.SUCCESS

    /**
     * True only before any load or after destroy; a banner that has been shown still counts as not
     * destroyed.
     */
    override fun isDestroy(): Boolean = adView == null

    override fun destroy() {
        adView?.destroy()
        adView = null
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    override fun getStateLoadAd(): StateLoadAd = stateLoadAd
}

/** Full screen width, height chosen by AdMob for the orientation. */
private fun adaptiveSize(activity: Activity): AdSize = activity.resources.displayMetrics.let {
    // Width in dp is pixels divided by density; for example, 1080 px at density 3.0 gives 360.
    AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (it.widthPixels / it.density).toInt())
}

class AdmobBanner300x250Ads : AdmobBannerAds(false, { AdSize.MEDIUM_RECTANGLE })

class AdmobBannerLargeAds : AdmobBannerAds(false, { AdSize.LARGE_BANNER })

class AdmobBannerAdaptiveAds : AdmobBannerAds(false, ::adaptiveSize)

/**
 * Same adaptive size as AdmobBannerAdaptiveAds; only the collapsible request extra differs.
 */
class AdmobBannerCollapsibleAds : AdmobBannerAds(true, ::adaptiveSize)
