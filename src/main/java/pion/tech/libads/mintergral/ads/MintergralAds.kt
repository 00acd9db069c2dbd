/*
 * Sets the contract each Mintergral ad format implements: preload, report state and readiness,
 * take a preload callback, show, or load and show in one step. It also offers an age check on when
 * the ad was loaded.
 */
package pion.tech.libads.mintergral.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.lifecycle.Lifecycle
import java.util.Date
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.StateLoadAd

abstract class MintergralAds {

    /**
     * Milliseconds since the epoch; nothing here sets it, so while it stays 0 the age check is
     * false for any realistic numHours.
     */
    protected var timeLoader: Long = 0L

    fun wasLoadTimeLessThanNHoursAgo(numHours: Long = 1L): Boolean {
        val dateDifference: Long = (Date().time) - timeLoader
        // With numHours = 1 the limit is 3,600,000 ms, so a load 1,800,000 ms ago gives true; a
        // timeLoader in the future gives a negative difference and also true.
        return dateDifference < numHours * 3600000L
    }

    abstract fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        @IdRes destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adChoice: Int?,
        adCallback: AdCallback?
    )

    abstract fun preload(activity: Activity, adsChild: AdsChild)

    abstract fun getStateLoadAd(): StateLoadAd

    abstract fun isReadyToShow(): Boolean

    abstract fun setPreloadCallback(preloadCallback: PreloadCallback?)

    abstract fun show(
        activity: Activity,
        adsChild: AdsChild,
        adChoice: Int?,
        @IdRes destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    )
}
