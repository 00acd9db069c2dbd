/*
 * Looks up each space name in a map built once from the asset files. It then sends load, preload,
 * show, state and destroy requests to the AdMob or Mintergral holder, or to a Pangle object kept
 * per space name. init must run before instance is read, because instance unwraps the single
 * stored controller. The companion flags are state that the resume observer reads to decide
 * whether to show, and showResumeAds sets and clears otherOpenAdsIsShowing around each attempt.
 */
package pion.tech.libads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson
import pion.tech.libads.admob.AdmobHolder
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.mintergral.MintergralHolder
import pion.tech.libads.model.AdsChild
import pion.tech.libads.pangle.ads.PangleAds
import pion.tech.libads.pangle.ads.PangleOpenAppAds
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.StateLoadAd

/**
 * Runs every ad space by its name: the space's entry from the id files in assets says its network
 * and type, and the request goes to that network's holder. A name missing from the id files, or a
 * network or type that no holder serves, is reported to the caller as a failed load.
 */
class AdsController private constructor(val activity: Activity, private val listAdsChild: Map<String, AdsChild>) {

    /**
     * Each network's holder is made once per controller and reused for every space and call.
     */
    private val admobHolder = AdmobHolder()
    private val mintergralHolder = MintergralHolder()
    /**
     * Pangle ad objects keyed by space name; newPangleAds adds only open_app objects here, and
     * destroyAds removes them.
     */
    private val listPangleAds = hashMapOf<String, PangleAds>()

    fun loadAndShow(
        spaceNameAds: String,
        destinationToShowAds: Int? = null,
        viewGroup: ViewGroup? = null,
        viewAdsInflateFromXml: View? = null,
        adChoice: Int? = null,
        lifecycle: Lifecycle? = null,
        timeOut: Long? = null,
        adCallback: AdCallback? = null
    ) {
        // An unknown name is reported through adCallback and the call stops; with a null
        // adCallback nothing is reported.
        val adsChild = getAdsChild(spaceNameAds) { adCallback?.onAdFailToLoad(it) } ?: return
        when (adsChild.network) {
            ADMOB -> admobHolder.loadAndShow(
                activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, adChoice, lifecycle, timeOut, adCallback
            )
            // The Mintergral holder takes lifecycle and timeOut before adChoice, unlike the AdMob
            // holder; keep the argument order when changing either call.
            MINTERGRAL -> mintergralHolder.loadAndShow(
                activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, lifecycle, timeOut, adChoice, adCallback
            )
            else -> newPangleAds(adsChild) { adCallback?.onAdFailToLoad(it) }?.loadAndShow(
                activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, lifecycle, timeOut, adCallback
            )
        }
    }

    fun preload(spaceNameAds: String, adChoice: Int? = null, preloadCallback: PreloadCallback? = null) {
        // Same lookup as loadAndShow, but the failure goes to preloadCallback.onLoadFail.
        val adsChild = getAdsChild(spaceNameAds) { preloadCallback?.onLoadFail(it) } ?: return
        when (adsChild.network) {
            ADMOB -> admobHolder.preload(activity, adsChild, adChoice, preloadCallback)
            MINTERGRAL -> mintergralHolder.preload(activity, adsChild, preloadCallback)
            else -> {
                // Pangle preload: SUCCESS answers at once, and LOADING hands this callback to the
                // running load. Any other state, including no stored object or FAILED, builds a
                // fresh object that replaces the map entry and starts its preload.
                val pangleAds = listPangleAds[adsChild.spaceName]
                when (pangleAds?.getStateLoadAd()) {
                    StateLoadAd.SUCCESS -> preloadCallback?.onLoadDone()
                    StateLoadAd.LOADING -> pangleAds.setPreloadCallback(preloadCallback)
                    else -> newPangleAds(adsChild) { preloadCallback?.onLoadFail(it) }?.run {
                        setPreloadCallback(preloadCallback)
                        preload(activity, adsChild)
                    }
                }
            }
        }
    }

    fun showLoadedAds(
        spaceNameAds: String,
        destinationToShowAds: Int? = null,
        viewGroup: ViewGroup? = null,
        viewAdsInflateFromXml: View? = null,
        adChoice: Int? = null,
        lifecycle: Lifecycle? = null,
        timeOut: Long? = null,
        adCallback: AdCallback? = null
    ) {
        val adsChild = getAdsChild(spaceNameAds) { adCallback?.onAdFailToLoad(it) } ?: return
        when (adsChild.network) {
            ADMOB -> admobHolder.showLoadedAds(
                activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, adChoice, lifecycle, timeOut, adCallback
            )
            MINTERGRAL -> mintergralHolder.showLoadedAds(
                activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, lifecycle, timeOut, adChoice, adCallback
            )
            else -> {
                val pangleAds = listPangleAds[adsChild.spaceName]
                // Deferred show, run at once or when the pending load finishes; it calls show on
                // the object captured here, even if the map entry is replaced later.
                val show = { pangleAds?.show(activity, adsChild, destinationToShowAds, viewGroup, viewAdsInflateFromXml, lifecycle, adCallback) }
                when {
                    // A loaded ad that fails the age check is not shown; it falls through to
                    // loadAndShow, which builds and stores a new object and loads it again.
                    pangleAds?.getStateLoadAd() == StateLoadAd.SUCCESS && pangleAds.wasLoadTimeLessThanNHoursAgo() -> show()
                    // While a load is running, the show waits for it; a failure of that load is
                    // reported to adCallback as a load failure.
                    pangleAds?.getStateLoadAd() == StateLoadAd.LOADING -> pangleAds.setPreloadCallback(object : PreloadCallback {
                        override fun onLoadDone() {
                            show()
                        }

                        override fun onLoadFail(error: String) {
                            adCallback?.onAdFailToLoad(error)
                        }
                    })
                    else -> loadAndShow(spaceNameAds, destinationToShowAds, viewGroup, viewAdsInflateFromXml, adChoice, lifecycle, timeOut, adCallback)
                }
            }
        }
    }

    /** NULL when the space has no ad object (never loaded, destroyed, or not in the id files). */
    fun checkAdsState(spaceNameAds: String): StateLoadAd {
        val adsChild = listAdsChild[spaceNameAds] ?: return StateLoadAd.NULL
        return when (adsChild.network) {
            // AdMob and Mintergral states come from their holders; for Pangle, a space with no
            // stored object reads as NULL.
            ADMOB -> admobHolder.getStatusPreload(adsChild)
            MINTERGRAL -> mintergralHolder.getStatusPreload(adsChild)
            else -> listPangleAds[spaceNameAds]?.getStateLoadAd() ?: StateLoadAd.NULL
        }
    }

    fun destroyAds(spaceNameAds: String) {
        val adsChild = listAdsChild[spaceNameAds] ?: return
        when (adsChild.network) {
            ADMOB -> admobHolder.destroy(adsChild)
            // Removing the Pangle entry makes checkAdsState return NULL and makes the next preload
            // or show build a new object.
            PANGLE -> listPangleAds.remove(spaceNameAds)
        }
    }

    /**
     * Each time the app comes back to the foreground (lifecycle started again after a stop) the
     * resume ad is loaded and shown, trying the spaces in order. Not while an interstitial or another
     * open ad is showing or the user is premium; a set blockOpenAds skips this one return and is
     * cleared.
     */
    fun initResumeAds(
        lifecycle: Lifecycle,
        listSpaceNameAds: List<String>,
        onAdShow: () -> Unit,
        onAdClose: () -> Unit,
        onAdFail: () -> Unit
    ) {
        lifecycle.addObserver(object : LifecycleEventObserver {
            // Set at ON_STOP, so an ON_START counts only as a return from background; the ON_START
            // replayed when the observer is first added is ignored.
            private var isInBackground = false

            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_STOP) isInBackground = true
                if (event != Lifecycle.Event.ON_START || !isInBackground) return
                isInBackground = false
                when {
                    // blockOpenAds is checked first, so it is used up even on a return where an
                    // interstitial is showing or the user is premium.
                    blockOpenAds -> blockOpenAds = false
                    interIsShowing || otherOpenAdsIsShowing || AdsConstant.isPremium -> {}
                    else -> showResumeAds(listSpaceNameAds, 0, lifecycle, onAdShow, onAdClose, onAdFail)
                }
            }
        })
    }

    private fun showResumeAds(
        listSpaceNameAds: List<String>,
        index: Int,
        lifecycle: Lifecycle,
        onAdShow: () -> Unit,
        onAdClose: () -> Unit,
        onAdFail: () -> Unit
    ) {
        // Set before loading, so a second return during the load does not start another resume ad;
        // it stays true through the fallback to later spaces.
        otherOpenAdsIsShowing = true
        // Only lifecycle and the callback are passed, so destination, views, adChoice and timeOut
        // take loadAndShow's null defaults.
        loadAndShow(listSpaceNameAds[index], lifecycle = lifecycle, adCallback = object : AdCallback {
            override fun onAdShow(network: String) = onAdShow()

            override fun onAdClose() {
                // Cleared a little later, so the return from the ad's own screen does not start another.
                Handler(Looper.getMainLooper()).postDelayed({ otherOpenAdsIsShowing = false }, 2000)
                onAdClose()
            }

            override fun onAdFailToLoad(messageError: String) {
                // Fallback in list order: with spaces [a, b], a failure on a tries b, and a
                // failure on b clears the flag and calls onAdFail once.
                if (index + 1 < listSpaceNameAds.size) {
                    showResumeAds(listSpaceNameAds, index + 1, lifecycle, onAdShow, onAdClose, onAdFail)
                } else {
                    otherOpenAdsIsShowing = false
                    onAdFail()
                }
            }

            override fun onAdOff() {}
        })
    }

    /**
     * null.also runs onFail and still yields null, so callers can end with ?: return after the
     * failure has been reported.
     */
    private fun getAdsChild(spaceNameAds: String, onFail: (String) -> Unit): AdsChild? =
        listAdsChild[spaceNameAds] ?: null.also { onFail("$spaceNameAds is in no id file") }

    /**
     * Only a Pangle open_app space gets an object, and it is stored before any load so state
     * checks see it at once; any other network or type reaching the else branches is reported as
     * unsupported.
     */
    private fun newPangleAds(adsChild: AdsChild, onFail: (String) -> Unit): PangleAds? =
        if (adsChild.network == PANGLE && adsChild.adsType == "open_app") {
            PangleOpenAppAds().also { listPangleAds[adsChild.spaceName] = it }
        } else {
            null.also { onFail("not support ${adsChild.network} ${adsChild.adsType} check file json") }
        }

    companion object {
        private const val ADMOB = "admob"
        private const val PANGLE = "pangle"
        private const val MINTERGRAL = "mintergral"

        /**
         * The controller that init builds; a later init replaces it, and the earlier one's holders
         * are no longer reached through instance.
         */
        private var current: AdsController? = null

        /** The activity on top (an ad's own activity while it is shown). */
        @JvmField
        var mTopActivity: Activity? = null

        /** The navigation destination on screen; an ad asked for another destination is not shown. */
        @JvmField
        var currentDestinationId = -1

        /**
         * While true, the resume observer skips the resume ad.
         */
        @JvmField
        var interIsShowing = false

        /**
         * True from the start of a resume attempt until 2 s after its close, or until the last
         * space fails.
         */
        @JvmField
        var otherOpenAdsIsShowing = false

        /**
         * Makes the resume observer skip only the next return to the foreground.
         */
        @JvmField
        var blockOpenAds = false

        /**
         * Throws NullPointerException when read before init has run.
         */
        val instance: AdsController
            get() = current!!

        /**
         * Reads the id files (JSON arrays of AdsChild in assets; a later file wins for a repeated
         * space name) and keeps mTopActivity up to date while lifecycle lives.
         */
        @JvmStatic
        fun init(
            activity: Activity,
            isDebug: Boolean,
            listAppId: List<String>,
            packageName: String,
            listFileName: List<String>,
            lifecycle: Lifecycle
        ) {
            // Set first, because the ad classes read AdsConstant.isDebug when they pick the id for
            // a request.
            AdsConstant.isDebug = isDebug
            MobileAds.initialize(activity)
            // A missing asset file or malformed JSON throws out of init before current is set; the
            // linked map keeps the order in which each space name first appeared.
            val listAdsChild = linkedMapOf<String, AdsChild>()
            listFileName.forEach { fileName ->
                activity.assets.open(fileName).bufferedReader().use { Gson().fromJson(it, Array<AdsChild>::class.java) }
                    .forEach { listAdsChild[it.spaceName] = it }
            }
            current = AdsController(activity, listAdsChild)
            // Set directly, because this activity may already be resumed before the callbacks
            // below are registered.
            mTopActivity = activity
            val topActivityCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityResumed(activity: Activity) {
                    mTopActivity = activity
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
            // Registered on the application, so every activity's resume updates mTopActivity,
            // including ad activities.
            activity.application.registerActivityLifecycleCallbacks(topActivityCallbacks)
            lifecycle.addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    // After the host's ON_DESTROY no more updates arrive, and mTopActivity keeps
                    // its last value.
                    if (event == Lifecycle.Event.ON_DESTROY) activity.application.unregisterActivityLifecycleCallbacks(topActivityCallbacks)
                }
            })
        }
    }
}
