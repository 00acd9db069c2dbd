/*
 * Keeps one AdmobAds instance per ad slot in a map, keyed by the lowercased concatenation of
 * adsType and spaceName, and picks the concrete Admob ad class from the adsType string. preload
 * creates and starts loading an instance and stores it. showLoadedAds later looks up that stored
 * instance and shows it, waits for it, or falls back to loadAndShow, which creates, shows and
 * stores a new instance. destroy, remove and getStatusPreload all work on the same key, so a slot
 * must be addressed with the same adsType and spaceName throughout.
 */
package pion.tech.libads.admob

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdSize
import pion.tech.libads.admob.ads.AdmobAds
import pion.tech.libads.admob.ads.AdmobBanner300x250Ads
import pion.tech.libads.admob.ads.AdmobBannerAdaptiveAds
import pion.tech.libads.admob.ads.AdmobBannerCollapsibleAds
import pion.tech.libads.admob.ads.AdmobBannerLargeAds
import pion.tech.libads.admob.ads.AdmobInterstitialAds
import pion.tech.libads.admob.ads.AdmobNativeAds
import pion.tech.libads.admob.ads.AdmobOpenAds
import pion.tech.libads.admob.ads.AdmobRewardAds
import pion.tech.libads.admob.ads.AdmobRewardIntertitialAds
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd
import java.util.Locale

class AdmobHolder {

    /**
     * Maps each slot key to its latest ad instance, for example adsType "Interstitial" with
     * spaceName "Home" gives "interstitialhome"; each store under an existing key overwrites the
     * previous instance without destroying it.
     */
    private val hashMap = HashMap<String, AdmobAds>()

    /**
     * Hàm phục vụ load và show ads cùng lúc
     */
    fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        adChoice: Int?,
        lifecycle: Lifecycle?,
        timeMillisecond: Long?,
        adCallback: AdCallback?,
    ) {
        // Stays null for an unsupported adsType, so the load call and the map store below are both
        // skipped.
        val ads: AdmobAds?
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        // Type matching lowercases with Locale.ROOT, while the key uses the default locale;
        // "Native" and "NATIVE" both select AdmobNativeAds.
        when (adsChild.adsType.lowercase(Locale.ROOT)) {
            "open_app" -> {
                ads = AdmobOpenAds()
            }

            "banner" -> {
                ads = AdmobBanner300x250Ads()
            }

            "banner_collapsible" -> {
                ads = AdmobBannerCollapsibleAds()
            }

            "banner_adaptive" -> {
                ads = AdmobBannerAdaptiveAds()
            }

            "banner_large" -> {
                ads = AdmobBannerLargeAds()
            }

            "interstitial" -> {
                ads = AdmobInterstitialAds()
            }

            "reward_video" -> {
                ads = AdmobRewardAds()
            }

            "reward_interstitial" -> {
                ads = AdmobRewardIntertitialAds()
            }

            "native" -> {
                ads = AdmobNativeAds()
            }

            else -> {
                // For an unsupported type, shows a debug toast and reports a load failure with an
                // empty message, so a caller waiting on adCallback still gets a result.
                CommonUtils.showToastDebug(
                    activity,
                    "not support adType ${adsChild.adsType} check file json"
                )
                adCallback?.onAdFailToLoad("")
                ads = null
            }
        }
        // timeMillisecond is passed on as the timeout for this load.
        ads?.loadAndShow(
            activity = activity,
            adsChild = adsChild,
            destinationToShowAds = destinationToShowAds,
            layoutToAttachAds = layoutToAttachAds,
            viewAdsInflateFromXml = viewAdsInflateFromXml,
            adChoice = adChoice,
            lifecycle = lifecycle,
            timeout = timeMillisecond,
            adCallback = adCallback
        )
        // Stores the new instance after loading has started, so a later showLoadedAds or
        // getStatusPreload for this slot sees this instance rather than any earlier preload.
        ads?.let { hashMap[concatKey] = it }
    }

    /**
     * Hàm phục vụ preload ads
     */
    fun preload(
        activity: Activity,
        adsChild: AdsChild,
        adChoice: Int?,
        preloadCallback: PreloadCallback? = null,
    ) {
        // preload accepts "banner_inline" and maps it to AdmobBannerLargeAds; this is the only
        // type list where that name appears.
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        var ads: AdmobAds?
        when (adsChild.adsType.lowercase(Locale.ROOT)) {
            "open_app" -> {
                ads = AdmobOpenAds()
            }

            "banner" -> {
                ads = AdmobBanner300x250Ads()
            }

            "banner_collapsible" -> {
                ads = AdmobBannerCollapsibleAds()
            }

            "banner_adaptive" -> {
                ads = AdmobBannerAdaptiveAds()
            }

            "banner_large" -> {
                ads = AdmobBannerLargeAds()
            }

            "interstitial" -> {
                ads = AdmobInterstitialAds()
            }

            "reward_video" -> {
                ads = AdmobRewardAds()
            }

            "reward_interstitial" -> {
                ads = AdmobRewardIntertitialAds()
            }

            "native" -> {
                ads = AdmobNativeAds()
            }
            "banner_inline" -> {
                ads = AdmobBannerLargeAds()
            }

            else -> {
                ads = null
                CommonUtils.showToastDebug(
                    activity,
                    "not support adType ${adsChild.adsType} check file json"
                )
            }
        }

        // The callback is set on the new instance before deciding whether to use it; if an entry
        // for this key is already loading, the new instance is dropped without ever being
        // preloaded.
        ads?.setPreloadCallback(preloadCallback)
        // An entry still loading under the same key is kept, and reports to this caller, instead
        // of a duplicate load.
        if (hashMap[concatKey]?.getStateLoadAd() == StateLoadAd.LOADING) {
            // Reassigning ads to the existing entry means the store below writes the same object
            // back, leaving the map unchanged.
            ads = hashMap[concatKey]?.apply { setPreloadCallback(preloadCallback) }
        }
        else {
            // Otherwise a fresh load starts, and the new instance replaces any finished, failed or
            // destroyed entry under this key.
            ads?.preload(activity = activity, adsChild = adsChild, adChoice = adChoice)
        }
        ads?.let { hashMap[concatKey] = it }
    }

    /**
     * Hàm phục vụ show ads từ các ads preload
     */
    fun showLoadedAds(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        adChoice: Int?,
        lifecycle: Lifecycle?,
        timeMillisecond: Long?,
        adCallback: AdCallback?,
    ) {
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        // Reads only what preload or loadAndShow stored under this key.
        val ads = hashMap[concatKey]
        // The freshness check is delegated to the instance with an argument of 1L; a missing,
        // destroyed or stale entry is reloaded through loadAndShow, which then replaces the map
        // entry.
        if (ads == null
            || ads.isDestroy()
            || !ads.wasLoadTimeLessThanNHoursAgo(1L)
        ) {
            //Ads is null/destroy/time expires --> load and show again
            Log.d("CHECKSHOWINTERAFTERLANGUAGE", "showLoadedAds 4: ${adsChild.spaceName}")
            loadAndShow(
                activity = activity,
                adsChild = adsChild,
                destinationToShowAds = destinationToShowAds,
                layoutToAttachAds = layoutToAttachAds,
                viewAdsInflateFromXml = viewAdsInflateFromXml,
                adChoice = adChoice,
                lifecycle = lifecycle,
                timeMillisecond = timeMillisecond,
                adCallback = adCallback
            )
        } else {
            // Only the adsChild, placement and lifecycle arguments reach show; adChoice and
            // timeMillisecond are used only when a new load is needed.
            when (ads.getStateLoadAd()) {
                StateLoadAd.SUCCESS -> {
                    //Ads preload done --> continue show
                    Log.d("CHECKSHOWINTERAFTERLANGUAGE", "showLoadedAds 1: ${adsChild.spaceName}")
                    ads.show(
                        activity = activity,
                        adsChild = adsChild,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        viewAdsInflateFromXml = viewAdsInflateFromXml,
                        lifecycle = lifecycle,
                        adCallback = adCallback
                    )
                }

                // When the ad is still loading, a preload callback is attached to the entry so
                // that the show happens once loading completes, using the arguments from this
                // call.
                StateLoadAd.LOADING -> {
                    ads.setPreloadCallback(object : PreloadCallback {
                        override fun onLoadDone() {
                            Log.d("CHECKSHOWINTERAFTERLANGUAGE", "showLoadedAds 2: ${adsChild.spaceName}")
                            ads.show(
                                activity = activity,
                                adsChild = adsChild,
                                destinationToShowAds = destinationToShowAds,
                                layoutToAttachAds = layoutToAttachAds,
                                viewAdsInflateFromXml = viewAdsInflateFromXml,
                                lifecycle = lifecycle,
                                adCallback = adCallback
                            )
                        }

                        // A failed preload is forwarded to the show caller's adCallback as a load
                        // failure, and no reload is attempted.
                        override fun onLoadFail(error: String) {
                            adCallback?.onAdFailToLoad(error)
                        }

                    })
                }

                else -> {
                    // Any state other than SUCCESS or LOADING leads to a fresh load-and-show,
                    // which stores a new instance over the old one.
                    Log.d("CHECKSHOWINTERAFTERLANGUAGE", "showLoadedAds 3: ${adsChild.spaceName}")
                    loadAndShow(
                        activity = activity,
                        adsChild = adsChild,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        viewAdsInflateFromXml = viewAdsInflateFromXml,
                        adChoice = adChoice,
                        lifecycle = lifecycle,
                        timeMillisecond = timeMillisecond,
                        adCallback = adCallback
                    )
                }
            }
        }
    }

    /**
     * Hàm huỷ các ads đã được preload
     */
    fun destroy(adsChild: AdsChild) {
        // Destroys the stored instance and then drops it from the map, so the next showLoadedAds
        // for this slot loads again.
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        val ads = hashMap[concatKey]
        ads?.destroy()
        hashMap.remove(concatKey)
    }

    /**
     * Hàm xoá các ads đã được preload
     */
    fun remove(adsChild: AdsChild) {
        // Unlike destroy, only forgets the instance and does not call destroy on it.
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        hashMap.remove(concatKey)
    }

    /**
     * Hàm lấy status loading ads từ các ads đã được preload
     */
    fun getStatusPreload(adsChild: AdsChild): StateLoadAd {
        val concatKey = (adsChild.adsType + adsChild.spaceName).lowercase(Locale.getDefault())
        // Returns StateLoadAd.NULL when nothing is stored for the slot; otherwise returns the
        // stored instance's own state.
        return when (hashMap[concatKey]) {
            null -> StateLoadAd.NULL
            else -> hashMap[concatKey]!!.getStateLoadAd()
        }
    }

    /**
     * Builds an anchored adaptive banner size for the current orientation, based on the display
     * width in dp.
     */
    private fun getAdsize(activity: Activity) : AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts pixels to dp, truncating the result, for example 1080 px at density 2.75 gives
        // 392.
        val adWidth = (widthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
