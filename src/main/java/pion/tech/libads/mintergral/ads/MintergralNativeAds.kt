/*
 * Fetches a bid token, loads native ad campaigns with it and fills a caller-inflated layout with
 * the first campaign. Each load builds a new MBBidNativeHandler with its listener, then starts a
 * BidManager bid; a successful bid passes its token to that handler's bidLoad, and the handler's
 * callbacks store the campaigns and move stateLoadAd. preload only loads and tells
 * mPreloadCallback, while loadAndShow loads and then calls show. The campaigns, the state and the
 * stored callbacks are shared by all paths, and show needs a finished load.
 */
package pion.tech.libads.mintergral.ads

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.nativex.view.MBMediaView
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.widget.MBAdChoice
import java.util.Date
import pion.tech.libads.AdsController
import pion.tech.libads.R
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class MintergralNativeAds: MintergralAds() {

    /**
     * Handler from the latest load; populateUnifiedNativeAdView registers views with it and does
     * nothing if it is null.
     */
    private var nativeHandler: MBBidNativeHandler? = null
    /**
     * Campaigns from the last successful load, replaced as a whole on each success; only element 0
     * is ever displayed.
     */
    private var nativeAd: MutableList<Campaign>? = mutableListOf()
    /**
     * Last failure message from the bid or the load, cleared at the start of every load.
     */
    private var error: String = ""
    /**
     * Moves NONE, then LOADING, then SUCCESS or FAILED, then HAS_BEEN_OPENED once show attaches
     * the ad.
     */
    private var stateLoadAd = StateLoadAd.NONE

    /**
     * Set only in onAdLoaded, to the id that load used, which in debug mode is the fixed debug id
     * rather than adsChild.adsId.
     */
    var adUnitId = ""
    var adSourceId = ""
    var adSourceName = ""


    /**
     * Replaced by every loadAndShow and show call; it receives load failures, clicks and
     * impression events from the handler of any later load.
     */
    private var mAdCallback: AdCallback? = null
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * When set, show refuses to attach unless it matches AdsController.currentDestinationId.
     */
    private var mDestinationToShowAds: Int? = null

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adChoice: Int?,
        adCallback: AdCallback?,
    ) {
        this.mAdCallback = adCallback
        mDestinationToShowAds = destinationToShowAds
        // The callback and destination are stored before this check. A call made during a load
        // only swaps them and returns; the pending load then shows with the first call's
        // arguments, which its callback captured.
        if (stateLoadAd == StateLoadAd.LOADING) return
        // isPreload is false here, so mPreloadCallback hears nothing about this load.
        load(activity, adsChild, false, object : PreloadCallback {
            override fun onLoadDone() {
                show(
                    activity,
                    adsChild,
                    adChoice,
                    destinationToShowAds,
                    layoutToAttachAds,
                    viewAdsInflateFromXml,
                    lifecycle,
                    adCallback
                )
            }

            override fun onLoadFail(error: String) {
                super.onLoadFail(error)
                // The load has already told mAdCallback; a caller is told here only if it is
                // another one.
                if (adCallback !== mAdCallback) adCallback?.onAdFailToLoad(error)
            }
        })
    }

    /**
     * Unlike loadAndShow it does not check for a load already in progress; a second call builds a
     * new handler and replaces nativeHandler.
     */
    override fun preload(
        activity: Activity,
        adsChild: AdsChild,
    ) {
        load(activity, adsChild, true)
    }

    private fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        loadCallback: PreloadCallback? = null
    ) {
        stateLoadAd = StateLoadAd.LOADING
        // This local shadows the adUnitId property; the property is written explicitly only after
        // a successful load.
        val adUnitId = if (AdsConstant.isDebug) "YOUR_TEST_AD_UNIT_ID" else adsChild.adsId
        val placement = if (AdsConstant.isDebug) "YOUR_TEST_PLACEMENT_ID" else adsChild.placementId
        error = ""
        // Debug mode swaps both the placement and the unit id, so the bid and the load below use
        // the same pair.
        val properties = MBBidNativeHandler.getNativeProperties(placement, adUnitId)
        nativeHandler = MBBidNativeHandler(properties, activity).apply {
            setAdListener(object : NativeListener.NativeAdListener {
                override fun onAdLoaded(list: MutableList<Campaign>, template: Int) {
                    Log.d("CHECKMINTERGRAL", "onAdLoaded: ")
                    // A new list is built so campaigns from an earlier load never mix with these.
                    nativeAd = mutableListOf()
                    nativeAd?.addAll(list)
                    // Stamps the load time in epoch milliseconds into the timeLoader field it
                    // inherits.
                    timeLoader = Date().time
                    stateLoadAd = StateLoadAd.SUCCESS
                    // The preload callback is told before adUnitId is updated and before
                    // loadCallback can start show.
                    if (isPreload) {
                        mPreloadCallback?.onLoadDone()
                    }
                    this@MintergralNativeAds.adUnitId = adUnitId
                    loadCallback?.onLoadDone()
                }

                // Frame results are ignored; only onAdLoaded stores campaigns.
                override fun onAdFramesLoaded(list: MutableList<Frame>?) {

                }

                override fun onAdLoadError(err: String) {
                    Log.d("CHECKMINTERGRAL", "onAdLoadError: $err")
                    error = err
                    stateLoadAd = StateLoadAd.FAILED
                    // The failure goes to the stored ad callback and to the load callback. In
                    // loadAndShow both can be the same callback; the load callback then does not
                    // repeat it.
                    mAdCallback?.onAdFailToLoad(error)
                    loadCallback?.onLoadFail(error)
                    if (isPreload) {
                        mPreloadCallback?.onLoadFail(error)
                    }
                }

                // Clicks go to whichever callback is stored when they happen, not the one passed
                // to load.
                override fun onAdClick(campaign: Campaign) {
                    mAdCallback?.onAdClick()
                }

                // Each impression is reported as a paid event with an empty bundle; the impression
                // type is ignored.
                override fun onLoggingImpression(type: Int) {
                    mAdCallback?.onPaidEvent(bundleOf())
                }
            })
        }

        // The handler is created first and the bid runs after it, because the bid success callback
        // loads through nativeHandler; the token is then spent on the handler built by this same
        // call. A failed bid ends the load as a load error does.
        BidManager(placement, adUnitId).apply {
            setBidListener(object : BidListennning {
                override fun onSuccessed(bidResponsed: BidResponsed) {
                    val token = bidResponsed.bidToken
                    // The token is spent on the handler as it stands now; a newer load would have
                    // replaced nativeHandler.
                    nativeHandler?.bidLoad(token)
                }

                override fun onFailed(msg: String) {
                    error = msg
                    stateLoadAd = StateLoadAd.FAILED
                    mAdCallback?.onAdFailToLoad(error)
                    loadCallback?.onLoadFail(error)
                    if (isPreload) {
                        mPreloadCallback?.onLoadFail(error)
                    }
                }
            })
            // Starts the bid; nothing is loaded until onSuccessed calls bidLoad.
            bid()
        }

    }

    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        adChoice: Int?,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    ) {
        // Later clicks and impressions now go to this caller's callback.
        this.mAdCallback = adCallback
        this.mDestinationToShowAds = destinationToShowAds
        val adViewHolder = viewAdsInflateFromXml?.findViewById<View>(R.id.adViewHolder)
        Log.d("CHECKMINTERGRAL", "show: ${adViewHolder != null} ${!nativeAd.isNullOrEmpty()}")
        // Attaching needs the target layout, the inflated view, an adViewHolder inside it and at
        // least one loaded campaign.
        if (layoutToAttachAds != null && viewAdsInflateFromXml != null && adViewHolder != null && !nativeAd.isNullOrEmpty()) {
            mDestinationToShowAds?.let {
                // On a mismatch the state stays SUCCESS, so the same ad can still be shown later
                // from the right destination.
                if (it != AdsController.currentDestinationId) {
                    adCallback?.onAdFailToLoad("show in wrong destination")
                    return
                }
            }
            // Views are filled before they are moved, so registerView and the media swap act on
            // the holder's own tree.
            populateUnifiedNativeAdView(nativeAd ?: mutableListOf(), adsChild, adChoice, adViewHolder)
            layoutToAttachAds.removeAllViews()

            val adViewParent = viewAdsInflateFromXml.findViewById<ViewGroup>(R.id.adViewParent)
            // Clearing adViewParent also detaches adViewHolder only when it is a direct child of
            // adViewParent; addView below throws if the holder still has another parent.
            adViewParent.removeAllViews()

            adViewParent.addView(adViewHolder)

            layoutToAttachAds.addView(viewAdsInflateFromXml)

            // After this isReadyToShow returns false, so the same campaigns are not reused without
            // a new load.
            stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
            mAdCallback?.onAdShow(adsChild.network)
        } else if (layoutToAttachAds == null) {
            CommonUtils.showToastDebug(activity, "layoutToAttachAds native not null")
        } else {
            CommonUtils.showToastDebug(activity, "viewAdsInflateFromXml native not null")
        }
    }

    private fun populateUnifiedNativeAdView(
        nativeAd: MutableList<Campaign>,
        adsChild: AdsChild,
        adChoice: Int?,
        adViewHolder: View,
    ) {
        val context = adViewHolder.context
        // Any missing input leaves the holder untouched.
        if (nativeAd.isEmpty() || context == null || nativeHandler == null) {
            return
        }

        val unifiedNativeAd = nativeAd[0]
        // Ad's Icon image
        val appIconPlaceholder = adViewHolder.findViewById<View>(R.id.ad_app_icon)
        val params = appIconPlaceholder.layoutParams
        val appIconParent = appIconPlaceholder.parent
        // The placeholder icon is swapped for a fresh ImageView that keeps the same id, layout
        // params and slot in its parent, so constraints written against the placeholder still
        // apply.
        val adAppIcon = ImageView(context)
        adAppIcon.id = appIconPlaceholder.id
        adAppIcon.layoutParams = params
        adAppIcon.scaleType = ImageView.ScaleType.CENTER_CROP
        // The placeholder's parent must be a ViewGroup for this cast.
        val iconIndex = (appIconParent as ViewGroup).indexOfChild(appIconPlaceholder)
        appIconParent.removeView(appIconPlaceholder)
        appIconParent.addView(adAppIcon, iconIndex)

        // The campaign's imageUrl goes into the icon slot; with an empty URL the new ImageView
        // stays blank.
        if (!TextUtils.isEmpty(unifiedNativeAd.imageUrl)) {
            Glide.with(context)
                .load(unifiedNativeAd.imageUrl).into(adAppIcon)
        }
        // The holder is registered for clicks and impressions whether or not the campaign has an
        // image URL.
        nativeHandler?.registerView(adViewHolder, unifiedNativeAd)

        // Ad's Name
        val adName = if (AdsConstant.isDebug) adsChild.spaceName else unifiedNativeAd.appName

        // The text views are optional; a layout without one of these ids is simply skipped.
        adViewHolder.findViewById<TextView?>(R.id.ad_headline)?.text = adName

        // Ad's Descriptions
        val adDescription = if (AdsConstant.isDebug) adsChild.adsId else unifiedNativeAd.appDesc

        adViewHolder.findViewById<TextView?>(R.id.ad_body)?.text = adDescription
        // Ad's Call to actions
        adViewHolder.findViewById<TextView?>(R.id.ad_call_to_action)?.text =
            "OPEN"

        // Sized by the campaign's own ad choice width and height.
        val adChoiceView = MBAdChoice(context)
        val layoutParams =
            ConstraintLayout.LayoutParams(unifiedNativeAd.adchoiceSizeWidth, unifiedNativeAd.adchoiceSizeHeight)

        // Corner of the ad choice icon: 0 top-left, 3 bottom-left, 2 bottom-right, anything else top-right
        when (adChoice) {
            0 -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            3 -> {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }

            2 -> {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }

            else -> {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        // These constraints take effect only if adViewHolder is a ConstraintLayout; the view is
        // added last, so it draws above the other children.
        adChoiceView.layoutParams = layoutParams
        adChoiceView.setCampaign(unifiedNativeAd)
        (adViewHolder as ViewGroup).addView(adChoiceView)

        // Ad's Media
        val adsMedia = adViewHolder.findViewById<View>(R.id.ad_media)
        // The media placeholder is replaced by an MBMediaView with the same layout params. Unlike
        // the icon, it is added at the end of the parent, not at the placeholder's index.
        adsMedia?.let {
            val mediaParam = it.layoutParams
            val mbMediaView = MBMediaView(context).apply {
                this.layoutParams = mediaParam
            }
            val mediaParent = it.parent
            mbMediaView.setNativeAd(unifiedNativeAd)
            (mediaParent as ViewGroup?)?.removeView(it)
            (mediaParent as ViewGroup).addView(mbMediaView)
        }
    }

    override fun isReadyToShow(): Boolean {
        // True only between a successful load and the next show or load; nativeAd itself is never
        // null here.
        return nativeAd != null && stateLoadAd == StateLoadAd.SUCCESS
    }

    /**
     * Only loads started through preload report to this callback.
     */
    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        this.mPreloadCallback = preloadCallback
    }

    override fun getStateLoadAd(): StateLoadAd {
        return stateLoadAd
    }
}
