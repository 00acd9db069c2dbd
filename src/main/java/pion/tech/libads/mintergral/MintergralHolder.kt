/*
 * Caches one MintergralAds object per ad space, keyed by the space name in lower case, and creates
 * new ones through getAdsByType, which yields only a native implementation. loadAndShow always
 * builds a fresh object, starts it and caches it. showLoadedAds uses only the cache: it shows a
 * loaded ad, defers the show to a pending load, or else falls back to loadAndShow. preload reuses
 * or creates an object and attaches its callback, and getStatusPreload reads the cached state.
 * Every path that finds no object shows a debug toast and reports failure through the caller's
 * callback.
 */
package pion.tech.libads.mintergral

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import java.util.Locale
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.mintergral.ads.MintergralAds
import pion.tech.libads.mintergral.ads.MintergralNativeAds
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class MintergralHolder {
    /**
     * Values are never stored as null, so a null lookup means the space has no object yet.
     */
    private val hashMap = hashMapOf<String, MintergralAds?>()

    fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        @IdRes destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adChoice: Int?,
        adCallback: AdCallback?
    ) {
        // The same lowercasing is used in every method, so "Home_Native" and "home_native" share
        // one cache slot.
        val key = adsChild.spaceName.lowercase(Locale.getDefault())

        val mintergralAds = getAdsByType(adsChild)
        if (mintergralAds == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json 1")
            adCallback?.onAdFailToLoad("not support adType ${adsChild.adsType} check file json")
            return
        }

        mintergralAds.loadAndShow(
            activity,
            adsChild,
            destinationToShowAds,
            layoutToAttachAds,
            viewAdsInflateFromXml,
            lifecycle,
            timeout,
            adChoice,
            adCallback
        )

        // This replaces any earlier object for the space, even a loaded one, so later calls see
        // only this newest one.
        hashMap[key] = mintergralAds
    }

    fun showLoadedAds(
        activity: Activity,
        adsChild: AdsChild,
        @IdRes destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adChoice: Int?,
        adCallback: AdCallback?
    ) {
        val key = adsChild.spaceName.lowercase(Locale.getDefault())

        // Unlike preload, this never creates an object, so a space that was never preloaded or
        // loaded ends here.
        val mintergralAds = hashMap[key]
        if (mintergralAds == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json 2")
            adCallback?.onAdFailToLoad("not support adType ${adsChild.adsType} check file json")
            return
        }

        // The state is checked as SUCCESS first, then LOADING; any other state triggers a fresh
        // load.
        if (mintergralAds.getStateLoadAd() == StateLoadAd.SUCCESS) {
            mintergralAds.show(
                activity,
                adsChild,
                adChoice,
                destinationToShowAds,
                layoutToAttachAds,
                viewAdsInflateFromXml,
                lifecycle,
                adCallback
            )
        } else if (mintergralAds.getStateLoadAd() == StateLoadAd.LOADING) {
            // Show as soon as the pending load finishes
            mintergralAds.setPreloadCallback(object : PreloadCallback {
                // This runs with the arguments captured from the showLoadedAds call that
                // registered it.
                override fun onLoadDone() {
                    mintergralAds.show(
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

                // A failed pending load reaches the caller through the same onAdFailToLoad path as
                // a missing object.
                override fun onLoadFail(error: String) {
                    adCallback?.onAdFailToLoad(error)
                }

            })
        } else {
            // This stores a new object under the key, which must not be overwritten by the stale
            // one below.
            loadAndShow(
                activity,
                adsChild,
                destinationToShowAds,
                layoutToAttachAds,
                viewAdsInflateFromXml,
                lifecycle,
                timeout,
                adChoice,
                adCallback
            )
            return
        }

        // In both branches that reach here, the object came from the map, so this writes back the
        // same entry.
        hashMap[key] = mintergralAds
    }

    /**
     * Repeated calls for the same space reuse the cached object, so a loaded or loading ad is kept.
     */
    fun preload(activity: Activity, adsChild: AdsChild, preloadCallback: PreloadCallback? = null) {
        val key = adsChild.spaceName.lowercase(Locale.getDefault())
        // A fresh object from getAdsByType is used only when the space has none cached.
        val mintergralAds = hashMap[key] ?: getAdsByType(adsChild)

        if (mintergralAds == null) {
            CommonUtils.showToastDebug(activity, "not support adType ${adsChild.adsType} check file json 3")
            preloadCallback?.onLoadFail("not support adType ${adsChild.adsType} check file json")
            return
        }

        // A loaded ad is not reloaded; the callback fires at once, while a pending load just gets
        // the callback attached.
        if (mintergralAds.getStateLoadAd() == StateLoadAd.SUCCESS) {
            preloadCallback?.onLoadDone()
        } else if (mintergralAds.getStateLoadAd() == StateLoadAd.LOADING) {
            mintergralAds.setPreloadCallback(preloadCallback)
        } else {
            // The load starts before the callback is attached here.
            mintergralAds.preload(activity, adsChild)
            mintergralAds.setPreloadCallback(preloadCallback)
        }

        // Stores a newly created object so that the next preload or showLoadedAds call finds it.
        hashMap[key] = mintergralAds
    }

    // Only native ads are supported here; every other type yields null
    fun getAdsByType(adsChild: AdsChild): MintergralAds? {
        // adsType matches case-insensitively, so "Native" and "NATIVE" also select native; the
        // root locale keeps an upper-case I an i in every default locale.
        return when (adsChild.adsType.lowercase(Locale.ROOT)) {
            "native" -> MintergralNativeAds()
            else -> null
        }
    }

    /**
     * Returns StateLoadAd.NULL when the space has no cached object; otherwise it returns the
     * object's own state.
     */
    fun getStatusPreload(adsChild: AdsChild): StateLoadAd {
        val mintergralAds = hashMap[adsChild.spaceName.lowercase(Locale.getDefault())]

        return mintergralAds?.getStateLoadAd() ?: StateLoadAd.NULL
    }

}
