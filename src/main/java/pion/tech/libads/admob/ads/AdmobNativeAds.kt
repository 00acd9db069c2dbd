/*
 * Loads one AdMob NativeAd per object through AdLoader and shows it by binding it into the
 * caller's inflated layout. load stores the ad and its state and reports to the callback passed
 * in, or to the stored preload one. show wraps the layout's adViewHolder in a new NativeAdView,
 * fills in the ad's assets, and places the whole layout in the container.
 */
package pion.tech.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.R
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

/**
 * AdMob native ad, shown in the screen's native layout (viewAdsInflateFromXml): its adViewHolder is
 * wrapped in a NativeAdView and filled from the ad, then the layout goes into layoutToAttachAds.
 */
class AdmobNativeAds : AdmobAds() {
    /**
     * Set by the loader's forNativeAd callback; destroy releases it and sets it to null.
     */
    private var nativeAd: NativeAd? = null
    private var stateLoadAd = StateLoadAd.NONE
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * Receives clicks from the AdListener; replaced on each loadAndShow or show.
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
        // This local callback takes precedence over mPreloadCallback for this load.
        load(activity, adsChild, adChoice, object : PreloadCallback {
            override fun onLoadDone() {
                show(activity, adsChild, destinationToShowAds, layoutToAttachAds, viewAdsInflateFromXml, lifecycle, adCallback)
            }

            override fun onLoadFail(error: String) {
                adCallback?.onAdFailToLoad(error)
            }
        })
    }

    /**
     * A preload reports through mPreloadCallback; adChoice still sets the AdChoices corner.
     */
    override fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?) = load(activity, adsChild, adChoice, null)

    private fun load(activity: Activity, adsChild: AdsChild, adChoice: Int?, loadCallback: PreloadCallback?) {
        stateLoadAd = StateLoadAd.LOADING
        // Debug runs use a fixed id instead of the space's adsId.
        val adsId = if (AdsConstant.isDebug) "ca-app-pub-3940256099942544/2247696110" else adsChild.adsId
        // Without adChoice, the AdChoices icon is placed at the top right.
        AdLoader.Builder(activity, adsId)
            .forNativeAd { ad ->
                nativeAd = ad
                setTimeLoader(Date().time)
                stateLoadAd = StateLoadAd.SUCCESS
                (loadCallback ?: mPreloadCallback)?.onLoadDone()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    stateLoadAd = StateLoadAd.FAILED
                    (loadCallback ?: mPreloadCallback)?.onLoadFail(loadAdError.message)
                }

                override fun onAdClicked() {
                    mAdCallback?.onAdClick()
                }
            })
            .withNativeAdOptions(
                NativeAdOptions.Builder().setAdChoicesPlacement(adChoice ?: NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
            )
            .build()
            .loadAd(AdRequest.Builder().build())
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
        val ad = nativeAd
        // The layout must contain a view with id adViewHolder; a missing one fails the show the
        // same way a missing ad does.
        val adViewHolder = viewAdsInflateFromXml?.findViewById<ViewGroup>(R.id.adViewHolder)
        if (ad == null || layoutToAttachAds == null || adViewHolder == null) {
            CommonUtils.showToastDebug(activity, "native ${adsChild.spaceName} has no ad or no layout")
            adCallback?.onAdFailToLoad("native not loaded or no layout to attach")
            return
        }
        // Same destination rule as the banners: a null destination shows anywhere.
        if (destinationToShowAds != null && destinationToShowAds != AdsController.currentDestinationId) {
            adCallback?.onAdFailToLoad("show in wrong destination")
            return
        }
        // A fresh wrapper is built on each show; the asset views must be registered on it before
        // setNativeAd.
        val nativeAdView = NativeAdView(activity)
        // Asset views missing from the layout stay null and are not registered; found ones get
        // their text before registration.
        nativeAdView.headlineView = adViewHolder.findViewById<TextView>(R.id.ad_headline)?.apply { text = ad.headline }
        nativeAdView.bodyView = adViewHolder.findViewById<TextView>(R.id.ad_body)?.apply { text = ad.body }
        nativeAdView.callToActionView = adViewHolder.findViewById<TextView>(R.id.ad_call_to_action)?.apply { text = ad.callToAction }
        // ad_app_icon and ad_media are containers: an ImageView or MediaView is created and added
        // to them rather than looked up.
        adViewHolder.findViewById<ViewGroup>(R.id.ad_app_icon)?.let { iconSlot ->
            nativeAdView.iconView = ImageView(activity).apply { setImageDrawable(ad.icon?.drawable) }.also { iconSlot.addView(it) }
        }
        adViewHolder.findViewById<ViewGroup>(R.id.ad_media)?.let { mediaSlot ->
            nativeAdView.mediaView = MediaView(activity).also { mediaSlot.addView(it) }
        }
        // The holder is replaced in its parent by the NativeAdView that wraps it; addView without
        // an index puts the wrapper last among the parent's children.
        val adViewParent = adViewHolder.parent as ViewGroup
        adViewParent.removeView(adViewHolder)
        nativeAdView.addView(adViewHolder)
        adViewParent.addView(nativeAdView)
        // Called after every asset view is set, so AdMob binds the ad to those views; the
        // MediaView gets its content from this call.
        nativeAdView.setNativeAd(ad)

        (viewAdsInflateFromXml.parent as? ViewGroup)?.removeView(viewAdsInflateFromXml)
        // Clearing the container leaves only this layout in it.
        layoutToAttachAds.removeAllViews()
        layoutToAttachAds.addView(viewAdsInflateFromXml)
        // An opened ad fails isReadyToShow; the NativeAd itself is kept until destroy.
        stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
        adCallback?.onAdShow("google")
    }

    override fun isReadyToShow(): Boolean = nativeAd != null && stateLoadAd == StateLoadAd.SUCCESS

    /**
     * A native ad that has been shown still counts as not destroyed.
     */
    override fun isDestroy(): Boolean = nativeAd == null

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    override fun getStateLoadAd(): StateLoadAd = stateLoadAd
}
