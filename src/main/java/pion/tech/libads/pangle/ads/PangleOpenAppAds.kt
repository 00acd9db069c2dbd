/*
 * Loads and shows a Pangle app-open ad by coordinating the SDK load listener, a main-thread
 * timeout and an optional host Lifecycle. loadAndShow calls load with a callback that calls show
 * once the ad arrives. preload loads without a timeout and reports through the callback given to
 * setPreloadCallback. show either displays the ad at once or, when the host is not resumed,
 * registers lifecycleObserver; on the next ON_RESUME that observer shows the ad, or reports a
 * stored failure or a timeout, and then unregisters. All these paths share stateLoadAd, isTimeOut
 * and eventLifecycle, and those fields decide which path reports to the caller.
 */
package pion.tech.libads.pangle.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionCallback
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.google.android.gms.ads.AdActivity

import java.util.Date

import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.CommonUtils
import pion.tech.libads.utils.StateLoadAd

class PangleOpenAppAds : PangleAds() {
    var adSourceId: String = ""
    var adSourceName: String = ""
    var adUnitId: String = ""

    private var appOpenAd: PAGAppOpenAd? = null
    private var stateLoadAd: StateLoadAd = StateLoadAd.NONE
    /**
     * Holds the last event the observer saw. It starts at ON_RESUME, so a show with no lifecycle
     * displays at once; any other value makes show and the timeout leave displaying and reporting
     * to the observer.
     */
    private var eventLifecycle: Lifecycle.Event? = Lifecycle.Event.ON_RESUME

    /**
     * Set only by the timeout runnable, and cleared at the start of each load.
     */
    private var isTimeOut: Boolean = false

    /**
     * Message from the last show failure, which the observer reports later if the host was not
     * resumed when the failure happened.
     */
    private var error: String = ""
    private var mLifecycle: Lifecycle? = null
    private var mAdCallback: AdCallback? = null
    private var mActivity: Activity? = null
    private var mAdsChild: AdsChild? = null
    private var mDestinationToShowAds: Int? = null
    private var mPreloadCallback: PreloadCallback? = null
    /**
     * Delay in ms for the load timeout. The first non-preload load posts it with 7000, and load
     * then sets it to 10000 for every later load.
     */
    private var timeOut: Long = 7000
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun loadAndShow(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        timeout: Long?,
        adCallback: AdCallback?,
    ) {
        // Callback and destination are stored before the LOADING check, so a timeout that fires
        // during the earlier load reports to this caller.
        mActivity = activity
        mAdsChild = adsChild
        mAdCallback = adCallback
        mLifecycle = lifecycle
        mDestinationToShowAds = destinationToShowAds

        // Check if appOpen is loading then return
        if (stateLoadAd == StateLoadAd.LOADING) return
        Log.d("CHECKNEXTSPLASH", "loadAndShow: ")
        // Load open ad
        load(
            activity,
            adsChild,
            false,
            object : PreloadCallback {
                override fun onLoadDone() {
                    show(
                        activity,
                        adsChild,
                        destinationToShowAds,
                        layoutToAttachAds,
                        viewAdsInflateFromXml,
                        lifecycle,
                        adCallback
                    )
                }

                // Only SDK load errors arrive here; a timeout is reported by timeOutCallBack
                // instead.
                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)
                    Log.d(
                        "CHECKNEXTSPLASH",
                        "onStateChanged:2 $error"
                    )

                    adCallback?.onAdFailToLoad(error)
                }
            },
        )
    }

    override fun preload(activity: Activity, adsChild: AdsChild) {
        mActivity = activity
        mAdsChild = adsChild
        // A preload posts no timeout, and its result goes to mPreloadCallback.
        load(activity, adsChild, true)
    }

    fun load(
        activity: Activity,
        adsChild: AdsChild,
        isPreload: Boolean,
        loadCallback: PreloadCallback? = null,
    ) {
        mActivity = activity
        mAdsChild = adsChild
        stateLoadAd = StateLoadAd.LOADING
        // A timeout of an earlier load does not hold for this one.
        isTimeOut = false
        // In debug builds a fixed id replaces the configured one.
        val realAdsId = if (AdsConstant.isDebug) "890000078" else adsChild.adsId
        // Only loads meant for immediate display get a timeout, and removing it first keeps a
        // single pending runnable.
        if (!isPreload) {
            handler.removeCallbacks(timeOutCallBack)
            handler.postDelayed(timeOutCallBack, timeOut)
        }

        val loadListener = object : PAGAppOpenAdLoadListener {
            override fun onAdLoaded(ads: PAGAppOpenAd) {
                appOpenAd = ads
                timeLoader = Date().time
                stateLoadAd = StateLoadAd.SUCCESS
                // The per-call callback runs before the timeout is removed. On the loadAndShow
                // path it calls show, which does not display the ad if isTimeOut was already set.
                loadCallback?.onLoadDone()
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) mPreloadCallback?.onLoadDone()
            }

            override fun onError(code: Int, message: String?) {
                Log.d("CHECKPANGLELOADFAILED", "onError: $code $message")
                stateLoadAd = StateLoadAd.FAILED
                loadCallback?.onLoadFail("error code: $code $message")
                handler.removeCallbacks(timeOutCallBack)
                if (isPreload) mPreloadCallback?.onLoadFail("error code: $code $message")
            }
        }

        val request = PAGAppOpenRequest()
        timeOut = 10000

        PAGAppOpenAd.loadAd(realAdsId, request, loadListener)
    }

    override fun show(
        activity: Activity,
        adsChild: AdsChild,
        destinationToShowAds: Int?,
        layoutToAttachAds: ViewGroup?,
        viewAdsInflateFromXml: View?,
        lifecycle: Lifecycle?,
        adCallback: AdCallback?,
    ) {
        // Storing these arguments lets the observer repeat this call with the same activity, ad
        // and callback when the host resumes.
        mAdCallback = adCallback
        mActivity = activity
        mAdsChild = adsChild
        mLifecycle = lifecycle
        mDestinationToShowAds = destinationToShowAds

        // With no loaded ad, no callback is set and the final show call does nothing.
        appOpenAd?.setAdInteractionCallback(object : PAGAppOpenAdInteractionCallback() {
            override fun onAdShowed() {
                super.onAdShowed()
                // Clearing the ad and moving to HAS_BEEN_OPENED makes isReadyToShow false, so the
                // same ad is not offered again.
                appOpenAd = null
                stateLoadAd = StateLoadAd.HAS_BEEN_OPENED
                CommonUtils.showToastDebug(activity, "Pangle Open Ads id: ${adsChild.adsId}")
                adCallback?.onAdShow("google")
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                appOpenAd = null
                adCallback?.onAdClose()
                mLifecycle?.removeObserver(lifecycleObserver)
            }

            override fun onAdShowFailed(pagErrorModel: PAGErrorModel) {
                super.onAdShowFailed(pagErrorModel)
                appOpenAd = null
                // FAILED, so the observer reports the stored error instead of showing a null ad.
                stateLoadAd = StateLoadAd.FAILED
                error = pagErrorModel.errorMessage
                // When the host is not resumed, the report waits for the observer's FAILED branch
                // on the next ON_RESUME.
                if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                    Log.d(
                        "CHECKNEXTSPLASH",
                        "onStateChanged:3 $error"
                    )
                    adCallback?.onAdFailToLoad(pagErrorModel.errorMessage)
                    lifecycle?.removeObserver(lifecycleObserver)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                adCallback?.onAdClick()
                // After a click, an AdActivity that is on top is finished.
                if (AdsController.mTopActivity != null && AdsController.mTopActivity is AdActivity) {
                    AdsController.mTopActivity?.finish()
                }
            }
        })

        // A null lifecycle leaves currentState null, so this branch runs but adds nothing, and
        // eventLifecycle alone decides.
        if (lifecycle?.currentState != Lifecycle.State.RESUMED) {
            lifecycle?.addObserver(lifecycleObserver)
        } else {
            // An event left by an earlier host that stopped or went away no longer holds.
            eventLifecycle = Lifecycle.Event.ON_RESUME
        }

        // Example: the host is only STARTED, so adding the observer replays events up to ON_START
        // and eventLifecycle stops being ON_RESUME. Nothing shows now; on ON_RESUME the observer
        // sees SUCCESS and calls show again, which then displays the ad.
        if (eventLifecycle == Lifecycle.Event.ON_RESUME && !isTimeOut) {
            mDestinationToShowAds?.let {
                // A non-null target destination must equal the current one; otherwise the ad is
                // dropped and reported as a failure.
                if (it != AdsController.currentDestinationId) {
                    adCallback?.onAdFailToLoad("show in wrong destination")
                    return
                }
            }
            appOpenAd?.show(activity)
        }
    }

    /**
     * False once the ad has been shown or has failed to show, because both callbacks clear
     * appOpenAd.
     */
    override fun isReadyToShow(): Boolean = appOpenAd != null && stateLoadAd == StateLoadAd.SUCCESS

    /**
     * Records every event first, so show and the timeout know whether the host is in the
     * foreground, but acts only on ON_RESUME.
     */
    private val lifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            eventLifecycle = event
            if (event == Lifecycle.Event.ON_RESUME) {
                when {
                    // A timeout takes priority over any later load result.
                    isTimeOut -> {
                        mAdCallback?.onAdFailToLoad("TimeOut")
                        mLifecycle?.removeObserver(this)
                    }

                    // Only a finished load ends the wait; with LOADING, NONE or HAS_BEEN_OPENED
                    // the observer stays registered for a later resume.
                    stateLoadAd == StateLoadAd.SUCCESS || stateLoadAd == StateLoadAd.FAILED -> {
                        when (stateLoadAd) {
                            StateLoadAd.SUCCESS -> {
                                if (mActivity != null && mAdsChild != null) {
                                    Log.d(
                                        "CHECKNEXTSPLASH",
                                        "loadAndShow: show khi quay lai"
                                    )
                                    // Layout and view are passed as null because show does not use
                                    // them.
                                    show(
                                        mActivity!!,
                                        mAdsChild!!,
                                        mDestinationToShowAds,
                                        null,
                                        null,
                                        mLifecycle,
                                        mAdCallback
                                    )
                                }
                            }

                            else -> {
                                Log.d(
                                    "CHECKNEXTSPLASH",
                                    "onStateChanged:1 $error"
                                )
                                mAdCallback?.onAdFailToLoad(error)
                            }
                        }
                        // Removed after either outcome, so a later resume does not show the ad or
                        // report twice.
                        mLifecycle?.removeObserver(this)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun getStateLoadAd(): StateLoadAd {
        return stateLoadAd
    }

    /**
     * Used only by loads started through preload.
     */
    override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
        mPreloadCallback = preloadCallback
    }

    /**
     * Fires only if the load has neither succeeded nor failed. isTimeOut stays true until the next
     * load, so this load's late ad is not shown. If the screen is not resumed the timeout is
     * reported by the observer instead.
     */
    private val timeOutCallBack = Runnable {
        if (stateLoadAd != StateLoadAd.SUCCESS && stateLoadAd != StateLoadAd.FAILED) {
            isTimeOut = true
            if (eventLifecycle == Lifecycle.Event.ON_RESUME) {
                mAdCallback?.onAdFailToLoad("TimeOut")
                mLifecycle?.removeObserver(lifecycleObserver)
            }
        }
    }
}
