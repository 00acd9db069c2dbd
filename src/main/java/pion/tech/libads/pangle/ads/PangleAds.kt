/*
 * Defines the shared contract for Pangle ad formats: subclasses load or preload an ad, report its
 * load state and show it in an activity, with optional lifecycle, destination and callback
 * arguments. The base class holds the time of the last load in timeLoader, which subclasses set,
 * so callers can check an ad's age.
 */
package pion.tech.libads.pangle.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import java.util.Date

import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.StateLoadAd

abstract class PangleAds {
    /**
     * Epoch milliseconds of the last load, set by subclasses; while it is 0 the age check below
     * returns false.
     */
    protected var timeLoader: Long = 0

    /**
     * With numHours 1 the limit is 3,600,000 ms, so an ad loaded 59 minutes ago passes and one
     * loaded 61 minutes ago does not.
     */
    fun wasLoadTimeLessThanNHoursAgo(numHours: Long = 1): Boolean {
        val dateDifference: Long = Date().time - timeLoader
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }


    abstract fun isReadyToShow(): Boolean

    abstract fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?,
    )

    abstract fun preload(activity: Activity, adsChild: AdsChild)

    abstract fun getStateLoadAd(): StateLoadAd

    abstract fun setPreloadCallback(preloadCallback: PreloadCallback?)

    abstract fun show(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?,
    )
}
