package pion.tech.libads.admob.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.Date
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.StateLoadAd

/**
 * Shared base of the AdMob ad formats that AdmobHolder keeps per space; each records when its ad
 * loaded so the holder can drop one older than an hour.
 */
abstract class AdmobAds {
    /**
     * Epoch milliseconds of the last successful load, or 0 until a load succeeds.
     */
    private var timeLoader = 0L

    /**
     * Called by subclasses when a load succeeds. With numHours 1 the limit is 3,600,000 ms, so an
     * ad loaded 61 minutes ago counts as expired.
     */
    fun setTimeLoader(time: Long) {
        timeLoader = time
    }

    /** False while nothing has loaded (timeLoader 0). */
    fun wasLoadTimeLessThanNHoursAgo(numHours: Long = 1L): Boolean = Date().time - timeLoader < numHours * 3600000L

    /** True when the loaded ad is gone (used, destroyed, or never loaded). */
    open fun isDestroy(): Boolean = false

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun destroy() {}

    abstract fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        adChoice: Int?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?
    )

    abstract fun preload(activity: Activity, adsChild: AdsChild, adChoice: Int?)

    abstract fun show(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?
    )

    abstract fun isReadyToShow(): Boolean

    abstract fun setPreloadCallback(preloadCallback: PreloadCallback?)

    abstract fun getStateLoadAd(): StateLoadAd
}
