/*
 * Decides whether an ad may be shown for a remote config entry, preloads ad slots through the
 * shared AdsController, and shows interstitial, splash, rewarded, native and banner ads for a
 * fragment. Every Fragment extension here first calls checkConditionShowAds, then either works
 * through the controller or takes its no-ads branch, which navigates, grants the reward, or hides
 * the layouts. Preloads go through safePreloadAds, which answers through a PreloadCallback,
 * sometimes before the call returns. The show3 helpers and the splash helpers race up to three
 * slots. Their per-slot flags live in captured locals or shared Ref boxes, and a main-looper
 * Handler timeout picks a result when loads are slow. Full-screen shows raise
 * AdsController.interIsShowing or otherOpenAdsIsShowing while they run and clear it on their close
 * or failure paths.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import java.util.Date
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.haveNetworkConnection

/**
 * Returns true only when all gates pass: a context, a network connection, none of the three
 * premium flags, a config entry with isOn true, and, for throttled types, an elapsed delay. A
 * space name with no entry in MainActivity.listConfigAds counts as off, because isOn falls back to
 * false. Example: a banner entry that is on, while online and not premium, gives true at once. An
 * interstitial entry with a 30 second delay, whose last show was 10 seconds ago, gives false.
 */
fun checkConditionShowAds(context: Context?, spaceNameConfig: String): Boolean {
    // A detached fragment passes a null context. This returns false, so the caller takes its
    // no-ads branch.
    if (context == null) return false
    val configAds = MainActivity.listConfigAds[spaceNameConfig]
    // Going offline or any premium flag turns ads off below before this remote switch is ever
    // consulted.
    var isShowAdsRemote = configAds?.isOn ?: false
    // check user sub or not
    if (!context.haveNetworkConnection() || Constant.isPremium || AdsConstant.isPremium || PrefUtil.isPremium) return false
    if (isShowAdsRemote) {
        // check is over time delay
        if (!isOverTimeDelay(spaceNameConfig)) {
            return false
        }
    } else {
        return false
    }
    return true
}
/**
 * Only entries of type interstitial or open_app that have a timeDelayShowInter are throttled;
 * every other type passes. A missing entry also passes, although checkConditionShowAds has already
 * returned false for one. The comparison uses the single app-wide
 * MainActivity.lastTimeShowAdsInter, so a recorded show from any space delays every throttled
 * space.
 */
private fun isOverTimeDelay(spaceNameConfig: String) : Boolean{
    val configAds = MainActivity.listConfigAds[spaceNameConfig]
    if(configAds == null) return true
    if(configAds.type == "interstitial" || configAds.type == "open_app") {
        configAds.timeDelayShowInter?.let {
            // The config value is read as whole seconds and scaled to milliseconds. Example: with
            // a delay of 30 and a last show 30000 ms ago, 30000 <= 30000 still blocks; 30001 ms
            // ago passes.
            if ((Date().time - MainActivity.lastTimeShowAdsInter) <= (it.toInt()) * 1000) return false
        }
    }
    return true
}
/**
 * Stamps the app-wide last show time only when this space's entry has a timeDelayShowInter, so a
 * space without one never starts a delay window. It reads the same wall clock as the Date().time
 * check in isOverTimeDelay.
 */
fun setLastTimeShowInter(spaceNameConfig: String){
    val configAds = MainActivity.listConfigAds[spaceNameConfig]
    configAds?.timeDelayShowInter?.let {
        MainActivity.lastTimeShowAdsInter = System.currentTimeMillis()
    }
}

/**
 * Preloads one slot unless the controller already reports it loaded. The caller's callback is
 * reached in three ways. A slot already in SUCCESS gets onLoadDone synchronously, with no new
 * load. An entry that is off or missing gets onLoadFail("remote off") synchronously. Otherwise the
 * controller's result is forwarded when it arrives. Only isOn is checked here, not network or
 * premium. Because of the synchronous paths, the multi-slot helpers can see one slot finish before
 * they have started preloading the next.
 */
fun safePreloadAds(
    spaceNameConfig: String,
    spaceNameAds: String,
    adChoice: Int? = null,
    preloadCallback: PreloadCallback? = null
){
    val configAds = MainActivity.listConfigAds[spaceNameConfig]
    val isShowAdsRemote = configAds?.isOn ?: false
    // Only SUCCESS short-cuts. Any other state, a failed or still-loading one included, starts a
    // new preload.
    if (AdsController.instance.checkAdsState(spaceNameAds) != StateLoadAd.SUCCESS) {
        if (isShowAdsRemote) {
            AdsController.instance.preload(spaceNameAds, adChoice, object : PreloadCallback {
                override fun onLoadDone() {
                    Log.d("CHECKPRELOADADS", "onLoadDone: ${spaceNameAds}")
                    preloadCallback?.onLoadDone()
                }

                override fun onLoadFail(error: String) {
                    // super runs first, so PreloadCallback's own default onLoadFail still runs
                    // before the caller's handler.
                    super.onLoadFail(error)
                    Log.d("CHECKPRELOADADS", "onLoadDone: ${spaceNameAds}")
                    preloadCallback?.onLoadFail(error)
                }
            })
        } else {
            // The "remote off" text is the only error string this function produces itself; every
            // other error comes from the controller.
            preloadCallback?.onLoadFail("remote off")
        }
    } else {
        preloadCallback?.onLoadDone()
    }
}

/**
 * Shows at most one of two interstitials or a splash ad, in the priority inter1, inter2, splash,
 * waiting up to timeOut (15000 ms by default). Before the timeout, a slot is shown on load only
 * when every higher slot has already failed; inter1 shows the moment it loads. If all three fail
 * early, navOrBack runs at once. When the gate fails up front, navOrBack runs without any preload.
 */
fun Fragment.showInterAndSplash(
    spaceNameConfig:String,
    spaceNameInter1:String,
    spaceNameInter2: String,
    spaceNameSplash : String,
    destinationToShowAds: Int? = null,
    timeOut: Long = 15000,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit?
){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // These are plain vars captured by the runnable and the three callback objects. Kotlin
        // boxes each captured var, so all four closures read and write the same flag values.
        var isInter1LoadDone = false
        var isInter2LoadDone = false
        var isSplashLoadDone = false
        var isInter1LoadFailed = false
        var isInter2LoadFailed = false
        var isSplashLoadFailed = false
        var isInter1Show = false
        var isInter2Show = false
        var isSplashShow = false
        var isTimeOut = false

        // Timeout path: isTimeOut is set first, so every later load result below stands down. Then
        // the highest-priority loaded slot not yet shown is picked, whether or not the slots above
        // it have failed. Example: with inter1 still loading and inter2 loaded, inter2 is shown.
        val runnable = Runnable {
            isTimeOut = true
            if(!isInter1Show && isInter1LoadDone){
                this.showLoadedInter(
                    spaceNameConfig,
                    spaceNameInter1,
                    destinationToShowAds = destinationToShowAds,
                    onAdsClose = onAdsClose,
                    navOrBack = navOrBack
                )
            }else if(!isInter2Show && isInter2LoadDone){
                this.showLoadedInter(
                    spaceNameConfig,
                    spaceNameInter2,
                    destinationToShowAds = destinationToShowAds,
                    onAdsClose = onAdsClose,
                    navOrBack = navOrBack
                )
            }else if(!isSplashShow && isSplashLoadDone){
                this.showLoadedSplash(
                    spaceNameConfig,
                    spaceNameSplash,
                    destinationToShowAds = destinationToShowAds,
                    navOrBack = navOrBack
                )
            }else{
                // Nothing has loaded by the timeout, so navigation goes ahead without an ad.
                navOrBack()
            }
        }
        val myHandler = Handler(Looper.getMainLooper())
        // The timeout is posted before any preload starts. A synchronous onLoadDone from
        // safePreloadAds cancels it with removeCallbacks. If it were posted after such a call, it
        // would still fire later and could start a second show.
        myHandler.postDelayed(runnable, timeOut)

        safePreloadAds(spaceNameConfig,spaceNameInter1, preloadCallback = object : PreloadCallback {
            // Inter1 is top priority, so its load shows it at once, whatever the other slots are
            // doing, unless the timeout has already made the choice.
            override fun onLoadDone() {
                isInter1LoadDone = true
                if(!isTimeOut){
                    myHandler.removeCallbacks(runnable)
                    isInter1Show = true
                    this@showInterAndSplash.showLoadedInter(
                        spaceNameConfig,
                        spaceNameInter1,
                        destinationToShowAds = destinationToShowAds,
                        onAdsClose = onAdsClose,
                        navOrBack = navOrBack
                    )
                }
            }
            // Inter1's failure settles the lower slots only when their results are already known;
            // while inter2 is still loading, inter2's own callbacks decide. Trace: inter2 fails at
            // 1 s and the splash loads at 2 s, which waits because inter1 is pending. When inter1
            // fails at 3 s, the second branch shows the splash.
            override fun onLoadFail(error: String) {
                isInter1LoadFailed = true
                if(!isTimeOut) {
                    if (isInter2LoadDone) {
                        myHandler.removeCallbacks(runnable)
                        isInter2Show = true
                        this@showInterAndSplash.showLoadedInter(
                            spaceNameConfig,
                            spaceNameInter2,
                            destinationToShowAds = destinationToShowAds,
                            onAdsClose = onAdsClose,
                            navOrBack = navOrBack
                        )
                    } else if (isInter2LoadFailed && isSplashLoadDone) {
                        myHandler.removeCallbacks(runnable)
                        isSplashShow = true
                        this@showInterAndSplash.showLoadedSplash(
                            spaceNameConfig,
                            spaceNameSplash,
                            destinationToShowAds = destinationToShowAds,
                            navOrBack = navOrBack
                        )
                    } else if (isInter2LoadFailed && isSplashLoadFailed) {
                        // All three slots failed before the timeout, so it is cancelled and
                        // navigation continues with no ad.
                        myHandler.removeCallbacks(runnable)
                        navOrBack()
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceNameInter2, preloadCallback = object : PreloadCallback {
            // Inter2 shows on load only after inter1 has failed. While inter1 is still loading,
            // isInter2LoadDone waits for inter1's onLoadFail or the timeout.
            override fun onLoadDone() {
                isInter2LoadDone = true
                if(!isTimeOut && isInter1LoadFailed){
                    myHandler.removeCallbacks(runnable)
                    isInter2Show = true
                    this@showInterAndSplash.showLoadedInter(
                        spaceNameConfig,
                        spaceNameInter2,
                        destinationToShowAds = destinationToShowAds,
                        onAdsClose = onAdsClose,
                        navOrBack = navOrBack
                    )
                }
            }

            override fun onLoadFail(error: String) {
                // Inter2's failure can settle the splash only after inter1 has failed too;
                // otherwise inter1's handler makes that choice later.
                isInter2LoadFailed = true
                if(!isTimeOut){
                    if(isInter1LoadFailed && isSplashLoadDone){
                        myHandler.removeCallbacks(runnable)
                        isSplashShow = true
                        this@showInterAndSplash.showLoadedSplash(
                            spaceNameConfig,
                            spaceNameSplash,
                            destinationToShowAds = destinationToShowAds,
                            navOrBack = navOrBack
                        )
                    }else if(isInter1LoadFailed && isSplashLoadFailed){
                        myHandler.removeCallbacks(runnable)
                        navOrBack()
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig,spaceNameSplash, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                isSplashLoadDone = true
                // The splash is the last resort: it is shown on load only when both interstitials
                // have already failed. Otherwise its loaded state waits for their callbacks or the
                // timeout.
                if(!isTimeOut && isInter1LoadFailed && isInter2LoadFailed){
                    myHandler.removeCallbacks(runnable)
                    isSplashShow = true
                    this@showInterAndSplash.showLoadedSplash(
                        spaceNameConfig,
                        spaceNameSplash,
                        destinationToShowAds = destinationToShowAds,
                        navOrBack = navOrBack
                    )
                }
            }

            override fun onLoadFail(error: String) {
                // Whichever of the three failure handlers runs last is the one that sees all slots
                // failed, and it sends navigation on.
                isSplashLoadFailed = true
                if(!isTimeOut && isInter1LoadFailed && isInter2LoadFailed){
                    myHandler.removeCallbacks(runnable)
                    navOrBack()
                }
            }
        })
    }else{
        // The gate failed, so the caller navigates immediately and the controller is not touched.
        navOrBack()
    }
}

/**
 * Races three interstitial slots with priority 1, 2, 3 and a 7000 ms default timeout. Its state
 * lives in Ref.BooleanRef boxes created here and handed to the runnable and callback objects. Each
 * object receives the same instances, so a write by one is seen by all. interIsShowing and the
 * optional loading dialog are set before any preload, so they are in place even when a slot
 * answers synchronously.
 */
fun Fragment.show3Inter(
    spaceNameConfig:String,
    spaceName1:String,
    spaceName2: String,
    spaceName3 : String,
    destinationToShowAds: Int? = null,
    isShowLoadingView: Boolean = true,
    isScreenType: Boolean = true,
    timeOut: Long = 7000,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit?
){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.interIsShowing = true
        if (isShowLoadingView)
            DialogLoadAdsUtils.instance.showDialogLoadingAds(activity, isScreenType)
        val isInter1LoadDone = Ref.BooleanRef()
        val isInter2LoadDone = Ref.BooleanRef()
        val isInter3LoadDone = Ref.BooleanRef()
        val isInter1LoadFailed = Ref.BooleanRef()
        val isInter2LoadFailed = Ref.BooleanRef()
        val isInter3LoadFailed = Ref.BooleanRef()
        val isInter1Show = Ref.BooleanRef()
        val isInter2Show = Ref.BooleanRef()
        val isInter3Show = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()

        // This runnable gets the same Ref boxes and slot names as the callbacks below, and it is
        // posted before the first preload.
        val runnable = ShowInterNoTimeOutRunnable(isTimeOut, isInter1LoadDone, isInter1Show, this, spaceNameConfig, spaceName1, destinationToShowAds, isScreenType, onAdsClose, navOrBack, isInter2LoadDone, isInter2Show, spaceName2, isInter3LoadDone, isInter3Show, spaceName3)
        val myHandler = Handler(Looper.getMainLooper())
        myHandler.postDelayed(runnable, timeOut)

        // show3Inter passes false in the position where show3LoadedInter passes its
        // isPreloadAfterShow argument.
        safePreloadAds(spaceNameConfig,spaceName1, preloadCallback = Inter1LoadCallback(isInter1LoadDone, isTimeOut, myHandler, runnable, isInter1Show, this, spaceNameConfig, spaceName1, destinationToShowAds, isScreenType, false, onAdsClose, navOrBack, isInter1LoadFailed, isInter2LoadDone, isInter2Show, spaceName2, isInter2LoadFailed, isInter3LoadDone, isInter3Show, spaceName3, isInter3LoadFailed))
        safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = Inter2LoadCallback(isInter2LoadDone, isTimeOut, isInter1LoadFailed, myHandler, runnable, isInter2Show, this, spaceNameConfig, spaceName2, destinationToShowAds, isScreenType, false, onAdsClose, navOrBack, isInter2LoadFailed, isInter3LoadDone, isInter3Show, spaceName3, isInter3LoadFailed))
        safePreloadAds(spaceNameConfig,spaceName3, preloadCallback = Inter3PreloadCallback(isInter3LoadDone, isTimeOut, isInter1LoadFailed, isInter2LoadFailed, myHandler, runnable, isInter3Show, this, spaceNameConfig, spaceName3, destinationToShowAds, isScreenType, false, onAdsClose, navOrBack, isInter3LoadFailed))
    }else{
        navOrBack()
    }
}

/**
 * Timeout decision for the three-slot interstitial race, working only on the shared Ref boxes. It
 * marks isTimeOut, then shows the first slot in order 1, 2, 3 that has loaded and has not been
 * shown. Example: slot 1 loading, slot 2 loaded and slot 3 failed gives slot 2. showLoadedInter is
 * called without isPreloadAfterShow, so it takes the default false.
 */
internal fun showInterNoTimeOutTask(isTimeOut: Ref.BooleanRef, isInter1LoadDone: Ref.BooleanRef, isInter1Show: Ref.BooleanRef, fragment: Fragment, spaceNameConfig: String, spaceName1: String, destinationToShowAds: Int?, isScreenType: Boolean, onAdsClose: (() -> Unit)?, navOrBack: () -> Unit?, isInter2LoadDone: Ref.BooleanRef, isInter2Show: Ref.BooleanRef, spaceName2: String, isInter3LoadDone: Ref.BooleanRef, isInter3Show: Ref.BooleanRef, spaceName3: String) {
    isTimeOut.element = true
    if(isInter1LoadDone.element && !isInter1Show.element){
        fragment.showLoadedInter(
            spaceNameConfig,
            spaceName1,
            destinationToShowAds = destinationToShowAds,
            isScreenType = isScreenType,
            onAdsClose = onAdsClose,
            navOrBack = navOrBack
        )
    }else if(isInter2LoadDone.element && !isInter2Show.element){
        fragment.showLoadedInter(
            spaceNameConfig,
            spaceName2,
            destinationToShowAds = destinationToShowAds,
            isScreenType = isScreenType,
            onAdsClose = onAdsClose,
            navOrBack = navOrBack
        )
    }else if(isInter3LoadDone.element && !isInter3Show.element){
        fragment.showLoadedInter(
            spaceNameConfig,
            spaceName3,
            destinationToShowAds = destinationToShowAds,
            isScreenType = isScreenType,
            onAdsClose = onAdsClose,
            navOrBack = navOrBack
        )
    }else{
        // No showLoadedInter call is made on this branch, so its close and failure callbacks will
        // not hide the dialog or clear interIsShowing; both are reset here before navigating.
        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
        AdsController.interIsShowing = false
        navOrBack()
    }
}

/**
 * Same three-slot race as show3Inter, optionally preceded by a loading dialog. With
 * isShowLoadingView, the dialog shows and a CountDownTimer waits timeShowLoadingView ms (500 by
 * default) before onFinish starts the race. The flags, the timeout runnable and the handler are
 * created inside onFinish, so each race gets fresh state and the timeout clock starts only after
 * the dialog delay.
 */
fun Fragment.show3LoadedInter(
    spaceNameConfig:String,
    spaceName1:String,
    spaceName2: String,
    spaceName3 : String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 500,
    isPreloadAfterShow: Boolean = false,
    destinationToShowAds: Int? = null,
    isScreenType: Boolean = true,
    timeOut: Long = 7000,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit?
){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.interIsShowing = true
        // The tick interval is longer than the default wait and onTick is empty; the timer serves
        // only to delay onFinish.
        object : CountDownTimer(timeShowLoadingView, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                val isInter1LoadDone = Ref.BooleanRef()
                val isInter2LoadDone = Ref.BooleanRef()
                val isInter3LoadDone = Ref.BooleanRef()
                val isInter1LoadFailed = Ref.BooleanRef()
                val isInter2LoadFailed = Ref.BooleanRef()
                val isInter3LoadFailed = Ref.BooleanRef()
                val isInter1Show = Ref.BooleanRef()
                val isInter2Show = Ref.BooleanRef()
                val isInter3Show = Ref.BooleanRef()
                val isTimeOut = Ref.BooleanRef()

                // Inline counterpart of showInterNoTimeOutTask that also forwards
                // isPreloadAfterShow to whichever slot it shows.
                val runnable = Runnable {
                    isTimeOut.element = true
                    if (isInter1LoadDone.element && !isInter1Show.element) {
                        showLoadedInter(
                            spaceNameConfig,
                            spaceName1,
                            destinationToShowAds = destinationToShowAds,
                            isScreenType = isScreenType,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onAdsClose = onAdsClose,
                            navOrBack = navOrBack
                        )
                    } else if (isInter2LoadDone.element && !isInter2Show.element) {
                        showLoadedInter(
                            spaceNameConfig,
                            spaceName2,
                            destinationToShowAds = destinationToShowAds,
                            isScreenType = isScreenType,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onAdsClose = onAdsClose,
                            navOrBack = navOrBack
                        )
                    } else if (isInter3LoadDone.element && !isInter3Show.element) {
                        showLoadedInter(
                            spaceNameConfig,
                            spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            isScreenType = isScreenType,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onAdsClose = onAdsClose,
                            navOrBack = navOrBack
                        )
                    } else {
                        // No ad is being shown from this branch, so the dialog and interIsShowing
                        // are reset here before navigating.
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                        AdsController.interIsShowing = false
                        navOrBack()
                    }
                }
                val myHandler = Handler(Looper.getMainLooper())
                myHandler.postDelayed(runnable, timeOut)

                // this@show3LoadedInter is needed because a bare this inside onFinish is the
                // CountDownTimer, not the fragment.
                safePreloadAds(spaceNameConfig, spaceName1, preloadCallback = Inter1LoadCallback(isInter1LoadDone, isTimeOut, myHandler, runnable, isInter1Show, this@show3LoadedInter, spaceNameConfig, spaceName1, destinationToShowAds, isScreenType, isPreloadAfterShow, onAdsClose, navOrBack, isInter1LoadFailed, isInter2LoadDone, isInter2Show, spaceName2, isInter2LoadFailed, isInter3LoadDone, isInter3Show, spaceName3, isInter3LoadFailed))
                safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = Inter2LoadCallback(isInter2LoadDone, isTimeOut, isInter1LoadFailed, myHandler, runnable, isInter2Show, this@show3LoadedInter, spaceNameConfig, spaceName2, destinationToShowAds, isScreenType, isPreloadAfterShow, onAdsClose, navOrBack, isInter2LoadFailed, isInter3LoadDone, isInter3Show, spaceName3, isInter3LoadFailed))
                safePreloadAds(spaceNameConfig, spaceName3, preloadCallback = Inter3PreloadCallback(isInter3LoadDone, isTimeOut, isInter1LoadFailed, isInter2LoadFailed, myHandler, runnable, isInter3Show, this@show3LoadedInter, spaceNameConfig, spaceName3, destinationToShowAds, isScreenType, isPreloadAfterShow, onAdsClose, navOrBack, isInter3LoadFailed))
            }
        }.apply {
            // The dialog is shown before the timer starts, so it covers the whole wait.
            if (isShowLoadingView) {
                DialogLoadAdsUtils.instance.showDialogLoadingAds(activity, isScreenType)
                start()
            } else {
                // Calling onFinish directly skips the timer. The race then starts before this
                // function returns, and no dialog is shown.
                this.onFinish()
            }
        }
    }else{
        navOrBack()
    }
}

/**
 * Shows an interstitial preloaded for spaceName, after the gate and an optional loading-dialog
 * delay (2000 ms by default), passing timeOut to the controller. interIsShowing is raised before
 * the show and cleared on both close and failure. navOrBack runs after either callback, or at once
 * when the gate fails.
 */
fun Fragment.showLoadedInter(
    spaceNameConfig: String,
    spaceName: String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 2000,
    destinationToShowAds: Int? = null,
    isScreenType: Boolean = true,
    timeOut: Long = 7000,
    isPreloadAfterShow: Boolean = false,
    onAdsClose: (() -> Unit)? = null,
    navOrBack: () -> Unit?){
    // The gate runs again even when a caller has just checked it. A lost connection or a premium
    // change in between therefore sends navigation straight on, without an ad.
    if(checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.interIsShowing = true
        object : CountDownTimer(timeShowLoadingView, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                AdsController.instance.showLoadedAds(
                    spaceName,
                    destinationToShowAds,
                    lifecycle = lifecycle,
                    timeOut = timeOut,
                    adCallback = object : AdCallback {
                        override fun onAdShow(network: String) {

                        }

                        override fun onAdClose() {
                            // On close the ad is destroyed and the show time is stamped, which
                            // opens the delay window checkConditionShowAds enforces for throttled
                            // spaces. The dialog is hidden after 800 ms. onAdsClose runs before
                            // navOrBack, so caller cleanup happens before the screen changes. With
                            // isPreloadAfterShow, the same slot is loaded again through
                            // safePreloadAds.
                            Log.d("CHECKPRELOADADS", "onAdClose: ${spaceName}")
                            AdsController.instance.destroyAds(spaceName)
                            setLastTimeShowInter(spaceNameConfig)
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(
                                800
                            )
                            AdsController.interIsShowing = false
                            if (isPreloadAfterShow) safePreloadAds(spaceNameConfig, spaceName)
                            onAdsClose?.let { it() }
                            navOrBack()
                        }

                        override fun onAdFailToLoad(messageError: String) {
                            // A failed show destroys the ad and navigates without stamping the
                            // show time and without calling onAdsClose, so onAdsClose fires only
                            // after a real close.
                            AdsController.instance.destroyAds(spaceName)
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(
                                800
                            )
                            AdsController.interIsShowing = false
                            navOrBack()
                        }

                        override fun onAdClick() {
                            super.onAdClick()
                            // blockOpenAds is set on click; no line in this file sets it back to
                            // false.
                            AdsController.blockOpenAds = true
                        }

                        override fun onAdOff() {
                        }
                    })
            }

        }.apply {
            if (isShowLoadingView) {
                DialogLoadAdsUtils.instance.showDialogLoadingAds(activity, isScreenType)
                start()
            } else this.onFinish()
        }
    }else{
        navOrBack()
    }
}

/**
 * Shows a loaded splash-type ad under otherOpenAdsIsShowing rather than interIsShowing. Unlike
 * showLoadedInter, it has no loading-dialog step, does not destroy the ad on close, and does not
 * stamp the last show time, so a splash does not restart the interstitial delay window.
 */
fun Fragment.showLoadedSplash(
    spaceNameConfig: String,
    spaceName: String,
    destinationToShowAds: Int? = null,
    timeOut: Long = 7000,
    navOrBack: () -> Unit?){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.otherOpenAdsIsShowing = true
        AdsController.instance.showLoadedAds(spaceName,
            destinationToShowAds,
            lifecycle=lifecycle,
            timeOut = timeOut,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {

                }

                override fun onAdClose() {
                    // navOrBack runs at once while the flag is cleared 2000 ms later on the main
                    // looper, so otherOpenAdsIsShowing is still true during the navigation that
                    // follows the close.
                    Handler(Looper.getMainLooper()).postDelayed({
                        AdsController.otherOpenAdsIsShowing = false
                    }, 2000)
                    navOrBack()
                }

                override fun onAdFailToLoad(messageError: String) {
                    // On a failed show the flag drops immediately, because no ad is on screen.
                    AdsController.otherOpenAdsIsShowing = false
                    navOrBack()
                }

                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                }

                override fun onAdOff() {
                }
            })
    } else{
        navOrBack()
    }
}

/**
 * Loads and shows a native ad into layoutToAttachAds in one controller call, after restyling the
 * inflated view with the colors in the config entry. When the gate fails, both layouts are set
 * gone and nothing is loaded. The callbacks only mark clicks through blockOpenAds; a failed load
 * leaves the layouts as they are.
 */
fun Fragment.showNative(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    adChoice: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View
){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        val configAds = MainActivity.listConfigAds[spaceNameConfig]
        if (configAds != null) {
            // Each styling block runs inside its own runCatching. A missing view id, or a color
            // string Color.parseColor rejects, skips only the rest of that block. Example: a valid
            // ctaColor with a bad textCTAColor leaves the button tinted but its text color
            // unchanged.
            runCatching {
                val ctaColor = ColorStateList.valueOf(Color.parseColor(configAds.ctaColor))
                val btnCallToAction = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_call_to_action)
                btnCallToAction.backgroundTintList = ctaColor
                btnCallToAction.setTextColor(Color.parseColor(configAds.textCTAColor))
            }
            runCatching {
                val adViewHolder = viewAdsInflateFromXml.findViewById<ConstraintLayout>(R.id.adViewHolder)
                adViewHolder.setBackgroundColor(Color.parseColor(configAds.backGroundColor))
            }
            runCatching {
                val headline = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_headline)
                val body = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_body)
                headline.setTextColor(Color.parseColor(configAds.textContentColor))
                body.setTextColor(Color.parseColor(configAds.textContentColor))
            }
        }

        // The cast requires layoutContainAds, when given, to have ConstraintLayout.LayoutParams; a
        // null container makes this a no-op. ratioView uses ConstraintLayout's dimensionRatio
        // string form, such as "16:9". Assigning layoutParams back makes the view lay itself out
        // again with the new ratio.
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        AdsController.instance.loadAndShow(
            spaceNameAds = spaceName,
            viewGroup = layoutToAttachAds,
            adChoice = adChoice,
            viewAdsInflateFromXml = viewAdsInflateFromXml,
            lifecycle = lifecycle,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {
                }

                override fun onAdOff() {
                }

                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                }

                override fun onAdClose() {

                }

                override fun onAdFailToLoad(messageError: String) {
                }
            }
        )
    }else{
        // layoutContainAds is optional, so only layoutToAttachAds is always hidden.
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Same styling and ratio steps as showNative, but shows an ad already preloaded for spaceName
 * instead of loading one. onAdsDone fires when the ad shows or at once when the gate fails; a
 * failed show does not call it. A click sets blockOpenAds before running onAdClick.
 */
fun Fragment.showLoadedNative(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
    adChoice: Int? = null,
    onAdsDone: (() -> Unit?)? = null,
    onAdClick: (() -> Unit?)? = null,
){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        val configAds = MainActivity.listConfigAds[spaceNameConfig]
        if (configAds != null) {
            runCatching {
                val ctaColor = ColorStateList.valueOf(Color.parseColor(configAds.ctaColor))
                val btnCallToAction = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_call_to_action)
                btnCallToAction.backgroundTintList = ctaColor
                btnCallToAction.setTextColor(Color.parseColor(configAds.textCTAColor))
            }
            runCatching {
                val adViewHolder = viewAdsInflateFromXml.findViewById<ConstraintLayout>(R.id.adViewHolder)
                adViewHolder.setBackgroundColor(Color.parseColor(configAds.backGroundColor))
            }
            runCatching {
                val headline = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_headline)
                val body = viewAdsInflateFromXml.findViewById<TextView>(R.id.ad_body)
                headline.setTextColor(Color.parseColor(configAds.textContentColor))
                body.setTextColor(Color.parseColor(configAds.textContentColor))
            }
        }
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }

        AdsController.instance.showLoadedAds(
            spaceNameAds = spaceName,
            viewGroup = layoutToAttachAds,
            adChoice = adChoice,
            viewAdsInflateFromXml = viewAdsInflateFromXml,
            lifecycle = lifecycle,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {
                    onAdsDone?.invoke()
                }

                override fun onAdOff() {
                }

                override fun onAdClick() {
                    AdsController.blockOpenAds = true
                    onAdClick?.invoke()
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                }
            }
        )
    }else{
        // onAdsDone runs before the layouts are hidden, so a caller waiting on it is released even
        // though no ad is shown.
        onAdsDone?.let { it() }
        layoutContainAds?.gone()
        layoutToAttachAds.gone()
    }
}

/**
 * Loads and shows a banner into layoutToAttachAds. When it shows, a small "AD" label is added at
 * the top end of layoutContainAds. The label is built on each onAdShow, with a fixed tint over the
 * bg_radius_1 drawable, white 12 sp text, the font_700 typeface and padding given in raw pixels.
 * Without a container no label is added; when the gate fails, both layouts are hidden.
 */
fun Fragment.showBannerCollapsible(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }

        AdsController.instance.loadAndShow(
            spaceNameAds = spaceName,
            destinationToShowAds = destinationToShowAds,
            viewGroup = layoutToAttachAds,
            lifecycle = lifecycle,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.TOP.or(Gravity.END)  // Đặt gravity
                    }
                    // Here context is the fragment's and may be null, which leaves typeface null.
                    // Inside the TextView apply block below, context resolves to the TextView's
                    // own context instead.
                    val typeface = context?.let { ResourcesCompat.getFont(it, R.font.font_700) }
                    layoutContainAds?.addView(
                        TextView(context).apply {
                            text = "AD"
                            background = ContextCompat.getDrawable(context, R.drawable.bg_radius_1)
                            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFA800"))
                            setTextColor(Color.WHITE)
                            textSize = 12f
                            this.typeface = typeface
                            setPadding(6, 1, 6, 1)
                            setLayoutParams(layoutParams)
                        }
                    )
                }

                override fun onAdClick() {
                    super.onAdClick()
                    AdsController.blockOpenAds = true
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                }

                override fun onAdOff() {
                }

            }
        )
    }else{
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Preloaded counterpart of showBannerCollapsible that also reports completion. onAdsDone runs
 * after the label is added, after a failed show, or at once when the gate fails. The splash banner
 * helpers rely on this single signal from whichever path runs.
 */
fun Fragment.showLoadedBanner(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    onAdsDone: (() -> Unit?)? = null,
    ){
    Log.d("CHECKBANNERSPLASH", "showLoadedBanner: start")
    if (checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        AdsController.instance.showLoadedAds(
            spaceNameAds = spaceName,
            destinationToShowAds = destinationToShowAds,
            viewGroup = layoutToAttachAds,
            lifecycle = lifecycle,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {
                    Log.d("CHECKBANNERSPLASH", "onAdShow: ")
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.TOP.or(Gravity.END)  // Đặt gravity
                    }
                    val typeface = context?.let { ResourcesCompat.getFont(it, R.font.font_700) }
                    layoutContainAds?.addView(
                        TextView(context).apply {
                            text = "AD"
                            background = ContextCompat.getDrawable(context, R.drawable.bg_radius_1)
                            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFA800"))
                            setTextColor(Color.WHITE)
                            textSize = 12f
                            this.typeface = typeface
                            setPadding(6, 1, 6, 1)
                            setLayoutParams(layoutParams)
                        }
                    )
                    // onAdsDone is called only after the label has been added, so the caller sees
                    // a finished layout.
                    onAdsDone?.invoke()
                }

                override fun onAdClick() {
                    super.onAdClick()
                    AdsController.blockOpenAds = true
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                    Log.d("CHECKBANNERSPLASH", "onAdFailToLoad: ")
                    // A failed show still releases the caller, and the layouts are left visible.
                    onAdsDone?.invoke()
                }

                override fun onAdOff() {
                }

            }
        )
    }else{
        onAdsDone?.invoke()
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Shows a banner already preloaded for spaceName, with the same ratio and "AD" label handling as
 * showLoadedBanner but no completion callback. A failed show leaves both layouts as they are.
 */
fun Fragment.showLoadedBannerCollapsible(
    spaceNameConfig: String,
    spaceName: String,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null){
    if (checkConditionShowAds(context, spaceNameConfig)) {
        Log.d("CHECKRATIO", "showLoadedBannerCollapsible: ${ratioView}")
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }

        AdsController.instance.showLoadedAds(
            spaceNameAds = spaceName,
            destinationToShowAds = destinationToShowAds,
            viewGroup = layoutToAttachAds,
            lifecycle = lifecycle,
            adCallback = object : AdCallback {
                override fun onAdShow(network: String) {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.TOP.or(Gravity.END)  // Đặt gravity
                    }
                    val typeface = context?.let { ResourcesCompat.getFont(it, R.font.font_700) }
                    layoutContainAds?.addView(
                        TextView(context).apply {
                            text = "AD"
                            background = ContextCompat.getDrawable(context, R.drawable.bg_radius_1)
                            backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFA800"))
                            setTextColor(Color.WHITE)
                            textSize = 12f
                            this.typeface = typeface
                            setPadding(6, 1, 6, 1)
                            setLayoutParams(layoutParams)
                        }
                    )
                }

                override fun onAdClick() {
                    super.onAdClick()
                    AdsController.blockOpenAds = true
                }

                override fun onAdClose() {
                }

                override fun onAdFailToLoad(messageError: String) {
                }

                override fun onAdOff() {
                }

            }
        )
    }else{
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Shows one native ad out of three slots preloaded in parallel, with no timeout of its own. One
 * shown flag and one failure counter are created as Ref boxes and given to a
 * Show3NativeLoadCallback for each slot, so all three callbacks work on the same two values.
 * show3NativeUsePriorityScript also calls it as its timeout fallback.
 */
fun Fragment.show3Native(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
    adChoice: Int? = null,
    onAdsDone: (() -> Unit?)? = null,
    onAdClick: (() -> Unit?)? = null,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        val isAnyNativeShow = Ref.BooleanRef()
        val failedCount = Ref.IntRef()

        // First slot to load wins, with no priority order. If all fail, onAdsDone runs once the
        // third failure is in, and the place is kept as it is.
        for (spaceName in listOf(spaceName1, spaceName2, spaceName3)) {
            // A Kotlin for loop binds a fresh spaceName on each pass, so each callback keeps its
            // own slot name. A slot that is already loaded answers during this loop, before the
            // later slots start preloading.
            safePreloadAds(spaceNameConfig, spaceName, adChoice, preloadCallback = Show3NativeLoadCallback(isAnyNativeShow, failedCount, this, spaceNameConfig, spaceName, layoutToAttachAds, layoutContainAds, viewAdsInflateFromXml, adChoice, onAdsDone, onAdClick))
        }
    }else{
        onAdsDone?.let { it() }
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Priority version of show3Native: within timeOut (4000 ms by default), slot 1 shows as soon as it
 * loads, slot 2 only after slot 1 has failed, and slot 3 only after both have failed. Each slot's
 * StateLoadAd starts at LOADING, moves to SUCCESS or FAILED, and becomes HAS_BEEN_OPENED once
 * handed to showLoadedNative. If the timeout fires with no slot opened, show3Native restarts all
 * three as a first-to-load race.
 */
fun Fragment.show3NativeUsePriorityScript(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    timeOut: Long = 4000,
    adChoice: Int? = null,
    ratioView: String? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    viewAdsInflateFromXml: View,
    onAdsDone: (() -> Unit?)? = null,
    onAdClick: (() -> Unit?)? = null,
) {
    if (checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        var stateNative1 = StateLoadAd.LOADING
        var stateNative2 = StateLoadAd.LOADING
        var stateNative3 = StateLoadAd.LOADING
        var isTimeOut = false
        val runnable = Runnable {
            isTimeOut = true
            // Example: slots 1 and 2 fail at 1 s and slot 3 fails at 2 s. Nothing was opened, so
            // at 4 s show3Native preloads all three again; any slot that loaded late is picked up
            // through safePreloadAds's already-loaded path. ratioView is not forwarded; the ratio
            // set above stays on the container.
            if (stateNative1 != StateLoadAd.HAS_BEEN_OPENED && stateNative2 != StateLoadAd.HAS_BEEN_OPENED && stateNative3 != StateLoadAd.HAS_BEEN_OPENED) {
                show3Native(spaceNameConfig, spaceName1, spaceName2, spaceName3, layoutToAttachAds = layoutToAttachAds,
                    layoutContainAds = layoutContainAds,
                    viewAdsInflateFromXml = viewAdsInflateFromXml,
                    adChoice = adChoice,
                    onAdsDone = onAdsDone,
                    onAdClick = onAdClick,
                )
            }
        }
        val myHandler = Handler(Looper.getMainLooper())
        // The timeout is posted before the preloads, so a synchronous answer from safePreloadAds
        // can cancel it.
        myHandler.postDelayed(runnable, timeOut)

        safePreloadAds(spaceNameConfig, spaceName1, adChoice, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                // SUCCESS is recorded even after the timeout; the other slots' failure handlers
                // read it to choose this slot.
                stateNative1 = StateLoadAd.SUCCESS
                if(!isTimeOut){
                    myHandler.removeCallbacks(runnable)
                    // Moving the slot off SUCCESS stops the other handlers, which look for
                    // SUCCESS, from opening it a second time.
                    stateNative1 = StateLoadAd.HAS_BEEN_OPENED
                    showLoadedNative(
                        spaceNameConfig,
                        spaceName1,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        adChoice = adChoice,
                        viewAdsInflateFromXml = viewAdsInflateFromXml,
                        onAdsDone = onAdsDone,
                        onAdClick = onAdClick,
                    )
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKNATIVE", "onLoadFail: ${spaceName1}")
                // Slot 1's failure promotes slot 2 if it has loaded, or slot 3 if slot 2 has
                // already failed; while slot 2 is loading, slot 2's callbacks decide. Trace: slot
                // 3 loads at 1 s and slot 2 fails at 2 s, both waiting on slot 1. When slot 1
                // fails at 3 s, the second branch opens slot 3.
                stateNative1 = StateLoadAd.FAILED
                if(!isTimeOut){
                    if (stateNative2 == StateLoadAd.SUCCESS) {
                        myHandler.removeCallbacks(runnable)
                        stateNative2 = StateLoadAd.HAS_BEEN_OPENED
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName2,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                            onAdsDone = onAdsDone,
                            onAdClick = onAdClick,
                        )
                    } else if (stateNative2 == StateLoadAd.FAILED && stateNative3 == StateLoadAd.SUCCESS) {
                        myHandler.removeCallbacks(runnable)
                        stateNative3 = StateLoadAd.HAS_BEEN_OPENED
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName3,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                            onAdsDone = onAdsDone,
                            onAdClick = onAdClick,
                        )
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName2, adChoice, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                stateNative2 = StateLoadAd.SUCCESS
                // Slot 2 shows on its own load only after slot 1 has failed; otherwise its SUCCESS
                // waits for slot 1's handler or the timeout.
                if(!isTimeOut && stateNative1 == StateLoadAd.FAILED){
                    myHandler.removeCallbacks(runnable)
                    stateNative2 = StateLoadAd.HAS_BEEN_OPENED
                    showLoadedNative(
                        spaceNameConfig,
                        spaceName2,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        adChoice = adChoice,
                        viewAdsInflateFromXml = viewAdsInflateFromXml,
                        onAdsDone = onAdsDone,
                        onAdClick = onAdClick,
                    )
                }
            }

            override fun onLoadFail(error: String) {
                stateNative2 = StateLoadAd.FAILED
                // Slot 2's failure matters only once slot 1 has failed. It then opens slot 3 if
                // slot 3 has already loaded.
                if(!isTimeOut && stateNative1 == StateLoadAd.FAILED){
                    if(stateNative3 == StateLoadAd.SUCCESS){
                        myHandler.removeCallbacks(runnable)
                        stateNative3 = StateLoadAd.HAS_BEEN_OPENED
                        showLoadedNative(
                            spaceNameConfig,
                            spaceName3,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            viewAdsInflateFromXml = viewAdsInflateFromXml,
                            onAdsDone = onAdsDone,
                            onAdClick = onAdClick,

                        )
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName3, adChoice, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKNATIVE", "onLoadDone: ${spaceName3}")
                stateNative3 = StateLoadAd.SUCCESS
                // Slot 3 shows on its own load only when slots 1 and 2 have both failed.
                if(!isTimeOut && stateNative1 == StateLoadAd.FAILED && stateNative2 == StateLoadAd.FAILED){
                    myHandler.removeCallbacks(runnable)
                    stateNative3 = StateLoadAd.HAS_BEEN_OPENED
                    showLoadedNative(
                        spaceNameConfig,
                        spaceName3,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        adChoice = adChoice,
                        viewAdsInflateFromXml = viewAdsInflateFromXml,
                        onAdsDone = onAdsDone,
                        onAdClick = onAdClick,
                    )
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKNATIVE", "onLoadFail: ${spaceName3}")
                // A slot 3 failure only records its state. If all three fail before the timeout,
                // the runnable is still pending and hands over to show3Native.
                stateNative3 = StateLoadAd.FAILED
            }
        })
    }else{
        onAdsDone?.let { it() }
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Priority race over three preloaded banners on a splash screen, in order 1, 2, 3 with a 7000 ms
 * default timeout, reporting through onAdsDone. A shown banner reports through showLoadedBanner's
 * own onAdsDone calls. All three failing reports at once. The timeout reports without showing
 * anything, and any later load is only recorded.
 */
fun Fragment.showSplashBannerAdaptive(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    timeOut: Long = 7000,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    onAdsDone: (() -> Unit?)? = null
){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        var stateBanner1 = StateLoadAd.LOADING
        var stateBanner2 = StateLoadAd.LOADING
        var stateBanner3 = StateLoadAd.LOADING
        var isTimeOut = false
        // Unlike the interstitial races, the timeout does not fall back to a slot that has loaded;
        // it only stops the race and releases the caller.
        val runnable = Runnable {
            isTimeOut = true
            onAdsDone?.let { it() }
        }
        val myHandler = Handler(Looper.getMainLooper())
        myHandler.postDelayed(runnable, timeOut)

        safePreloadAds(spaceNameConfig, spaceName1, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                stateBanner1 = StateLoadAd.SUCCESS
                if (!isTimeOut){
                    // Moving the slot off SUCCESS stops the other handlers, which check for
                    // SUCCESS, from showing it again.
                    stateBanner1 = StateLoadAd.HAS_BEEN_OPENED
                    myHandler.removeCallbacks(runnable)
                    showLoadedBanner(
                        spaceNameConfig,
                        spaceName1,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                // Trace: slot 3 loads at 1 s and waits; slot 2 fails at 2 s and waits for slot 1.
                // When slot 1 fails at 3 s, it finds slot 2 FAILED and slot 3 SUCCESS, and shows
                // slot 3.
                stateBanner1 = StateLoadAd.FAILED
                if(!isTimeOut){
                    if(stateBanner2 == StateLoadAd.SUCCESS){
                        stateBanner2 = StateLoadAd.HAS_BEEN_OPENED
                        myHandler.removeCallbacks(runnable)
                        showLoadedBanner(
                            spaceNameConfig,
                            spaceName2,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            onAdsDone = onAdsDone
                        )
                    }else if(stateBanner2 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.SUCCESS){
                        stateBanner3 = StateLoadAd.HAS_BEEN_OPENED
                        myHandler.removeCallbacks(runnable)
                        showLoadedBanner(
                            spaceNameConfig,
                            spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            onAdsDone = onAdsDone
                        )
                    }else if(stateBanner2 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.FAILED){
                        // All three banners failed before the timeout, so the timeout is cancelled
                        // and the caller is released at once.
                        myHandler.removeCallbacks(runnable)
                        onAdsDone?.let { it() }
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKBANNERSPLASH", "onLoadDone: 2")
                stateBanner2 = StateLoadAd.SUCCESS
                // Slot 2 shows on load only after slot 1 has failed.
                if(!isTimeOut && stateBanner1 == StateLoadAd.FAILED){
                    stateBanner2 = StateLoadAd.HAS_BEEN_OPENED
                    myHandler.removeCallbacks(runnable)
                    showLoadedBanner(
                        spaceNameConfig,
                        spaceName2,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKBANNERSPLASH", "onLoadFail: 2")
                super.onLoadFail(error)
                stateBanner2 = StateLoadAd.FAILED
                if(!isTimeOut){
                    // Slot 2's failure can promote slot 3 only after slot 1 has failed too;
                    // otherwise slot 1's handler makes the choice.
                    if(stateBanner1 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.SUCCESS){
                        stateBanner3 = StateLoadAd.HAS_BEEN_OPENED
                        myHandler.removeCallbacks(runnable)
                        showLoadedBanner(
                            spaceNameConfig,
                            spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds,
                            onAdsDone = onAdsDone
                        )
                    }else if(stateBanner1 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.FAILED){
                        myHandler.removeCallbacks(runnable)
                        onAdsDone?.let { it() }

                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName3, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                Log.d("CHECKBANNERSPLASH", "onLoadDone: 3")
                stateBanner3 = StateLoadAd.SUCCESS
                // Slot 3 shows on load only when slots 1 and 2 have both failed.
                if(!isTimeOut && stateBanner1 == StateLoadAd.FAILED && stateBanner2 == StateLoadAd.FAILED){
                    stateBanner3 = StateLoadAd.HAS_BEEN_OPENED
                    myHandler.removeCallbacks(runnable)
                    showLoadedBanner(
                        spaceNameConfig,
                        spaceName3,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                Log.d("CHECKBANNERSPLASH", "onLoadFail: 3")
                super.onLoadFail(error)
                stateBanner3 = StateLoadAd.FAILED
                // When slot 3 is the last to fail, this handler is the one that sees all three
                // failed and releases the caller.
                if(!isTimeOut && stateBanner1 == StateLoadAd.FAILED && stateBanner2 == StateLoadAd.FAILED){
                    myHandler.removeCallbacks(runnable)
                    onAdsDone?.let { it() }
                }
            }
        })
    }else{
        onAdsDone?.let { it() }
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * First-to-load race over three banners with no timeout. The first onLoadDone sets isAnyAdsShow
 * and shows its slot through showLoadedBanner; later loads only record SUCCESS. When all three
 * fail, the last failure handler to run calls onAdsDone. Because safePreloadAds can answer
 * synchronously, slot 1 wins whenever it is already loaded when this is called.
 */
fun Fragment.show3BannerAdaptive(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null,
    onAdsDone: (() -> Unit?)? = null
){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        var stateBanner1 = StateLoadAd.LOADING
        var stateBanner2 = StateLoadAd.LOADING
        var stateBanner3 = StateLoadAd.LOADING
        var isAnyAdsShow = false

        safePreloadAds(spaceNameConfig, spaceName1, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                stateBanner1 = StateLoadAd.SUCCESS
                // isAnyAdsShow is set before showLoadedBanner is called, so a synchronous answer
                // from a later slot cannot start a second banner.
                if (!isAnyAdsShow){
                    isAnyAdsShow = true
                    this@show3BannerAdaptive.showLoadedBanner(
                        spaceNameConfig,
                        spaceName1,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                stateBanner1 = StateLoadAd.FAILED
                // onAdsDone from this path requires the other two slots to have failed already; a
                // slot still loading will report on its own.
                if(!isAnyAdsShow && stateBanner2 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.FAILED){
                    onAdsDone?.let { it() }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                stateBanner2 = StateLoadAd.SUCCESS
                if (!isAnyAdsShow){
                    isAnyAdsShow = true
                    this@show3BannerAdaptive.showLoadedBanner(
                        spaceNameConfig,
                        spaceName2,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                stateBanner2 = StateLoadAd.FAILED
                if(!isAnyAdsShow && stateBanner1 == StateLoadAd.FAILED && stateBanner3 == StateLoadAd.FAILED){
                    onAdsDone?.let { it() }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName3, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                stateBanner3 = StateLoadAd.SUCCESS
                if (!isAnyAdsShow){
                    isAnyAdsShow = true
                    this@show3BannerAdaptive.showLoadedBanner(
                        spaceNameConfig,
                        spaceName3,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds,
                        onAdsDone = onAdsDone
                    )
                }
            }

            override fun onLoadFail(error: String) {
                super.onLoadFail(error)
                stateBanner3 = StateLoadAd.FAILED
                if(stateBanner1 == StateLoadAd.FAILED && stateBanner2 == StateLoadAd.FAILED){
                    onAdsDone?.let { it() }
                }
            }
        })
    }else{
        onAdsDone?.let { it() }
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * First-to-load race over three collapsible banners, with no timeout and no completion callback.
 * Only onLoadDone is overridden, so failures change nothing here; if all three fail, the layouts
 * are left as they are. checkCollapsibleBanner1Task also uses it as its timeout fallback.
 */
fun Fragment.show3BannerCollapsible(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        var isAnyBannerShow = false
        for (spaceName in listOf(spaceName1, spaceName2, spaceName3)){
            // A Kotlin for loop binds a fresh spaceName on each pass, so each callback shows its
            // own slot.
            safePreloadAds(spaceNameConfig, spaceName, preloadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    if(!isAnyBannerShow){
                        isAnyBannerShow = true
                        this@show3BannerCollapsible.showLoadedBannerCollapsible(
                            spaceNameConfig,
                            spaceName,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds
                        )
                    }
                }
            })
        }
    }else{
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Priority race over three collapsible banners, in order 1, 2, 3 with a 4000 ms default timeout.
 * The done and failed flags are plain captured vars. isAnyAdsShow and isTimeOut are Ref boxes,
 * because they are shared with the runnable object built below. Each show first checks both boxes
 * and then sets isAnyAdsShow, so these callbacks start at most one banner.
 */
fun Fragment.show3CollapsibleUsePriorityScript(
    spaceNameConfig: String,
    spaceName1: String,
    spaceName2: String,
    spaceName3: String,
    timeOut: Long = 4000,
    ratioView: String? = null,
    destinationToShowAds: Int? = null,
    layoutToAttachAds: ViewGroup,
    layoutContainAds: ViewGroup? = null
){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        if (ratioView != null) {
            val layoutParams = layoutContainAds?.layoutParams as ConstraintLayout.LayoutParams?
            layoutParams?.dimensionRatio = ratioView
            layoutContainAds?.layoutParams = layoutParams
        }
        var isCollapsible1Done = false
        var isCollapsible2Done = false
        var isCollapsible3Done = false
        var isCollapsible1Failed = false
        var isCollapsible2Failed = false
        var isCollapsible3Failed = false
        val isAnyAdsShow = Ref.BooleanRef()
        val isTimeOut = Ref.BooleanRef()

        // The runnable receives the same two Ref boxes used by the callbacks, and it is posted
        // before the first preload.
        val runnable = CheckCollapsibleBanner1Runnable(isTimeOut, isAnyAdsShow, this, spaceNameConfig, spaceName1, spaceName2, spaceName3, layoutToAttachAds, layoutContainAds)
        val myHandler = Handler(Looper.getMainLooper())
        myHandler.postDelayed(runnable, timeOut)

        safePreloadAds(spaceNameConfig, spaceName1, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                isCollapsible1Done = true
                // Slot 1 shows on load unless the timeout has passed or another slot is already
                // showing.
                if(!isTimeOut.element && !isAnyAdsShow.element){
                    myHandler.removeCallbacks(runnable)
                    isAnyAdsShow.element = true
                    this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                        spaceNameConfig,
                        spaceName1,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds
                    )
                }
            }

            override fun onLoadFail(error: String) {
                // Slot 1's failure opens slot 2 if it has loaded, or slot 3 if slot 2 has failed
                // and slot 3 has loaded; otherwise the remaining callbacks or the timeout decide.
                isCollapsible1Failed = true
                if(!isTimeOut.element && !isAnyAdsShow.element) {
                    if (isCollapsible2Done) {
                        myHandler.removeCallbacks(runnable)
                        isAnyAdsShow.element = true
                        this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                            spaceNameConfig,
                            spaceName2,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds
                        )
                    } else if (isCollapsible2Failed && isCollapsible3Done) {
                        myHandler.removeCallbacks(runnable)
                        isAnyAdsShow.element = true
                        this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                            spaceNameConfig,
                            spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            layoutToAttachAds = layoutToAttachAds,
                            layoutContainAds = layoutContainAds
                        )
                    }
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                isCollapsible2Done = true
                // Slot 2 shows on its own load only after slot 1 has failed.
                if(!isTimeOut.element && !isAnyAdsShow.element && isCollapsible1Failed){
                    myHandler.removeCallbacks(runnable)
                    isAnyAdsShow.element = true
                    this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                        spaceNameConfig,
                        spaceName2,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds
                    )
                }
            }

            override fun onLoadFail(error: String) {
                isCollapsible2Failed = true
                // While slot 1 is still loading, slot 1's own onLoadFail handles the slot 3
                // fallback.
                if(!isTimeOut.element && !isAnyAdsShow.element && isCollapsible1Failed && isCollapsible3Done){
                    myHandler.removeCallbacks(runnable)
                    isAnyAdsShow.element = true
                    this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                        spaceNameConfig,
                        spaceName3,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds
                    )
                }
            }
        })

        safePreloadAds(spaceNameConfig, spaceName3, preloadCallback = object : PreloadCallback {
            override fun onLoadDone() {
                isCollapsible3Done = true
                // Slot 3 shows on its own load only when slots 1 and 2 have both failed.
                if(!isTimeOut.element && !isAnyAdsShow.element && isCollapsible1Failed && isCollapsible2Failed){
                    myHandler.removeCallbacks(runnable)
                    isAnyAdsShow.element = true
                    this@show3CollapsibleUsePriorityScript.showLoadedBannerCollapsible(
                        spaceNameConfig,
                        spaceName3,
                        destinationToShowAds = destinationToShowAds,
                        layoutToAttachAds = layoutToAttachAds,
                        layoutContainAds = layoutContainAds
                    )
                }
            }

            override fun onLoadFail(error: String) {
                // A slot 3 failure is only recorded, and the posted runnable is not cancelled
                // here.
                isCollapsible3Failed = true
            }
        })
    }else{
        layoutToAttachAds.gone()
        layoutContainAds?.gone()
    }
}

/**
 * Timeout decision for the collapsible priority race. It marks isTimeOut and, if no banner has
 * been shown, restarts all three slots as a first-to-load race through show3BannerCollapsible.
 * ratioView and destinationToShowAds are not among its inputs, so that fallback runs with their
 * defaults.
 */
internal fun checkCollapsibleBanner1Task(isTimeOut: Ref.BooleanRef, isAnyAdsShow: Ref.BooleanRef, fragment: Fragment, spaceNameConfig: String, spaceName1: String, spaceName2: String, spaceName3: String, layoutToAttachAds: ViewGroup, layoutContainAds: ViewGroup?) {
    isTimeOut.element = true
    if(!isAnyAdsShow.element) fragment.show3BannerCollapsible(
        spaceNameConfig,
        spaceName1,
        spaceName2,
        spaceName3,
        layoutToAttachAds = layoutToAttachAds,
        layoutContainAds = layoutContainAds
    )
}

fun Fragment.show3LoadedReward(
    spaceNameConfig:String,
    spaceName1:String,
    spaceName2: String,
    spaceName3 : String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 500,
    isPreloadAfterShow: Boolean = false,
    destinationToShowAds: Int? = null,
    isScreenType: Boolean = true,
    timeOut: Long = 7000,
    onRewardGot: () -> Unit
){
    // Same priority scheme as show3LoadedInter, but every dead end calls onRewardGot, so the
    // reward is granted even when no ad was shown, as it is at once when ads are off.
    if (checkConditionShowAds(context, spaceNameConfig)) {
        // interIsShowing is raised before the loading delay. It is cleared either by
        // showLoadedReward's callbacks or by the dead ends below, which also hide the dialog.
        AdsController.interIsShowing = true
        object : CountDownTimer(timeShowLoadingView, 1000){
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // These flags are plain vars created inside onFinish. Only the local runnable and
                // callbacks read them, and Kotlin boxes them so all closures share one copy.
                var isInter1LoadDone = false
                var isInter2LoadDone = false
                var isInter3LoadDone = false
                var isInter1LoadFailed = false
                var isInter2LoadFailed = false
                var isInter3LoadFailed = false
                var isInter1Show = false
                var isInter2Show = false
                var isInter3Show = false
                var isTimeOut = false

                // Timeout pick, as in show3LoadedInter: the first loaded slot in order 1, 2, 3
                // that has not been shown; if there is none, the reward is granted without an ad.
                val runnable = Runnable {
                    isTimeOut = true
                    if(isInter1LoadDone && !isInter1Show){
                        showLoadedReward(
                            spaceNameConfig,
                            spaceName1,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onRewardGot
                        )
                    }else if(isInter2LoadDone && !isInter2Show){
                        showLoadedReward(
                            spaceNameConfig,
                            spaceName2,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onRewardGot
                        )
                    }else if(isInter3LoadDone && !isInter3Show){
                        showLoadedReward(
                            spaceNameConfig,
                            spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onRewardGot
                        )
                    }else{
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                        AdsController.interIsShowing = false
                        onRewardGot()
                    }
                }
                val myHandler = Handler(Looper.getMainLooper())
                myHandler.postDelayed(runnable, timeOut)

                safePreloadAds(spaceNameConfig,spaceName1, preloadCallback = object : PreloadCallback {
                    override fun onLoadFail(error: String) {
                        // Trace: slot 2 loads at 1 s and waits. When slot 1 fails at 2 s, it finds
                        // isInter2LoadDone and shows slot 2 at once, without waiting for slot 3.
                        isInter1LoadFailed = true
                        if(!isTimeOut) {
                            if (isInter2LoadDone) {
                                myHandler.removeCallbacks(runnable)
                                isInter2Show = true
                                showLoadedReward(
                                    spaceNameConfig,
                                    spaceName2,
                                    destinationToShowAds = destinationToShowAds,
                                    isPreloadAfterShow = isPreloadAfterShow,
                                    onRewardGot = onRewardGot
                                )
                            } else if (isInter2LoadFailed && isInter3LoadDone) {
                                myHandler.removeCallbacks(runnable)
                                isInter3Show = true
                                showLoadedReward(
                                    spaceNameConfig,
                                    spaceName3,
                                    destinationToShowAds = destinationToShowAds,
                                    isPreloadAfterShow = isPreloadAfterShow,
                                    onRewardGot = onRewardGot
                                )
                            } else if (isInter2LoadFailed && isInter3LoadFailed) {
                                // No showLoadedReward call is made on this branch, so the dialog
                                // and interIsShowing are reset here before the reward is granted.
                                DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                                myHandler.removeCallbacks(runnable)
                                AdsController.interIsShowing = false
                                onRewardGot()
                            }
                        }
                    }

                    override fun onLoadDone() {
                        // Slot 1 is top priority, so its load shows it at once unless the timeout
                        // has already chosen.
                        isInter1LoadDone = true
                        if(!isTimeOut){
                            myHandler.removeCallbacks(runnable)
                            isInter1Show = true
                            showLoadedReward(
                                spaceNameConfig,
                                spaceName1,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onRewardGot
                            )
                        }

                    }
                })

                safePreloadAds(spaceNameConfig, spaceName2, preloadCallback = object : PreloadCallback {
                    override fun onLoadFail(error: String) {
                        isInter2LoadFailed = true
                        if(!isTimeOut){
                            if(isInter1LoadFailed && isInter3LoadDone){
                                myHandler.removeCallbacks(runnable)
                                isInter3Show = true
                                showLoadedReward(
                                    spaceNameConfig,
                                    spaceName3,
                                    destinationToShowAds = destinationToShowAds,
                                    isPreloadAfterShow = isPreloadAfterShow,
                                    onRewardGot = onRewardGot
                                )
                            }else if(isInter1LoadFailed && isInter3LoadFailed){
                                myHandler.removeCallbacks(runnable)
                                DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                                AdsController.interIsShowing = false
                                onRewardGot()
                            }
                        }
                    }

                    override fun onLoadDone() {
                        isInter2LoadDone = true
                        // Slot 2 shows on its own load only after slot 1 has failed.
                        if(!isTimeOut && isInter1LoadFailed){
                            myHandler.removeCallbacks(runnable)
                            isInter2Show = true
                            showLoadedReward(
                                spaceNameConfig,
                                spaceName2,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onRewardGot
                            )
                        }
                    }
                })

                safePreloadAds(spaceNameConfig,spaceName3, preloadCallback = object : PreloadCallback {
                    override fun onLoadFail(error: String) {
                        isInter3LoadFailed = true
                        // When slot 3 is the last to fail, this handler sees all three failed and
                        // grants the reward.
                        if(!isTimeOut && isInter1LoadFailed && isInter2LoadFailed){
                            myHandler.removeCallbacks(runnable)
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                            AdsController.interIsShowing = false
                            onRewardGot()
                        }
                    }

                    override fun onLoadDone() {
                        isInter3LoadDone = true
                        if(!isTimeOut && isInter1LoadFailed && isInter2LoadFailed){
                            myHandler.removeCallbacks(runnable)
                            isInter3Show = true
                            showLoadedReward(
                                spaceNameConfig,
                                spaceName3,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onRewardGot
                            )
                        }
                    }
                })
            }

        }.apply {
            if(isShowLoadingView) {
                DialogLoadAdsUtils.instance.showDialogLoadingAds(activity, isScreenType)
                start()
            }
            else this.onFinish()
        }
    }else{
        onRewardGot()
    }
}

/**
 * Shows a loaded rewarded ad after the gate and an optional dialog delay (2000 ms by default).
 * onRewardGot is called on close, on a failed show, and at once when the gate fails. Unlike
 * showLoadedInter, it does not stamp the last show time, and it hides the dialog with no extra
 * delay.
 */
fun Fragment.showLoadedReward(
    spaceNameConfig: String,
    spaceName: String,
    isShowLoadingView: Boolean = false,
    timeShowLoadingView: Long = 2000,
    destinationToShowAds: Int? = null,
    isScreenType: Boolean = true,
    timeOut: Long = 7000,
    isPreloadAfterShow: Boolean = false,
    onRewardGot: () -> Unit
){
    if(checkConditionShowAds(context, spaceNameConfig)) {
        AdsController.interIsShowing = true
        object : CountDownTimer(timeShowLoadingView, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                AdsController.instance.showLoadedAds(spaceName, destinationToShowAds, lifecycle = lifecycle, timeOut = timeOut, adCallback = object : AdCallback {
                    override fun onAdShow(network: String) {

                    }
                    override fun onAdClose() {
                        Log.d("CHECKPRELOADADS", "onAdClose: ${spaceName}")
                        // On close the ad is destroyed, the dialog hidden and the flag cleared.
                        // onRewardGot runs before any re-preload, so the reward is granted before
                        // the slot is requested again.
                        AdsController.instance.destroyAds(spaceName)
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                        AdsController.interIsShowing = false
                        onRewardGot()
                        if(isPreloadAfterShow) safePreloadAds(spaceNameConfig, spaceName)
                    }

                    override fun onAdFailToLoad(messageError: String) {
                        // A failed show grants the reward as well, after destroying the ad and
                        // resetting the dialog and flag.
                        AdsController.instance.destroyAds(spaceName)
                        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                        AdsController.interIsShowing = false
                        onRewardGot()
                    }

                    override fun onAdClick() {
                        super.onAdClick()
                        // As with the other full-screen shows, a click sets blockOpenAds, which is
                        // never cleared in this file.
                        AdsController.blockOpenAds = true
                    }

                    override fun onAdOff() {
                    }
                })
            }

        }.apply {
            if(isShowLoadingView) {
                DialogLoadAdsUtils.instance.showDialogLoadingAds(activity, isScreenType)
                start()
            }
            else this.onFinish()
        }
    } else{
        // The gate failed, so the reward is granted at once without an ad.
        onRewardGot()
    }
}
