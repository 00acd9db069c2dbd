/*
 * Handles load results for the second interstitial slot, using the same shared refs, handler and
 * timeout runnable as the slot-1 callback. It defers to slot 1: a loaded slot 2 is shown, and a
 * failed slot 2 hands over to slot 3 or navOrBack, only if slot 1 has already failed. Every action
 * is skipped once isTimeOut is set.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

internal class Inter2LoadCallback(private val isInter2LoadDone: Ref.BooleanRef, private val isTimeOut: Ref.BooleanRef, private val isInter1LoadFailed: Ref.BooleanRef, private val handler: Handler, private val timeOutRunnable: Runnable, private val isInter2Show: Ref.BooleanRef, private val fragment: Fragment, private val spaceNameConfig: String, private val spaceName2: String, private val destinationToShowAds: Int?, private val isScreenType: Boolean, private val isPreloadAfterShow: Boolean, private val onAdsClose: (() -> Unit)?, private val navOrBack: () -> Unit?, private val isInter2LoadFailed: Ref.BooleanRef, private val isInter3LoadDone: Ref.BooleanRef, private val isInter3Show: Ref.BooleanRef, private val spaceName3: String, private val isInter3LoadFailed: Ref.BooleanRef) : PreloadCallback {
    override fun onLoadDone() {
        // The flag is recorded before any check, so Inter1LoadCallback.onLoadFail can still pick
        // slot 2 if slot 1 fails later.
        isInter2LoadDone.element = true
        if (!isTimeOut.element) {
            // While slot 1 is still pending, nothing is shown here, because slot 1 takes priority.
            if (isInter1LoadFailed.element) {
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 5")
                handler.removeCallbacks(timeOutRunnable)
                isInter2Show.element = true
                fragment.showLoadedInter(spaceNameConfig, spaceName2, destinationToShowAds = destinationToShowAds, isScreenType = isScreenType, isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack)
            }
        }
    }

    override fun onLoadFail(error: String) {
        isInter2LoadFailed.element = true
        if (!isTimeOut.element) {
            // Example: slot 1 failed and slot 3 loaded, so slot 3 is shown. If slot 1 is still
            // pending, its own failure handler makes this choice instead.
            if (isInter1LoadFailed.element && isInter3LoadDone.element) {
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 6")
                handler.removeCallbacks(timeOutRunnable)
                isInter3Show.element = true
                fragment.showLoadedInter(spaceNameConfig, spaceName3, destinationToShowAds = destinationToShowAds, isScreenType = isScreenType, isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack)
            } else if (isInter1LoadFailed.element && isInter3LoadFailed.element) {
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 7")
                handler.removeCallbacks(timeOutRunnable)
                DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                AdsController.interIsShowing = false
                navOrBack.invoke()
            }
        }
    }
}
