/*
 * Handles load results for the first of three interstitial slots, which are tried in the order 1,
 * 2, 3. Its flags, handler and timeOutRunnable are shared with the slot-2 callback, and nothing
 * happens once isTimeOut is set. Each branch that shows an ad or gives up removes timeOutRunnable
 * first. A success shows slot 1; a failure shows the first later slot that has loaded, or calls
 * navOrBack when every slot has failed.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

internal class Inter1LoadCallback(private val isInter1LoadDone: Ref.BooleanRef, private val isTimeOut: Ref.BooleanRef, private val handler: Handler, private val timeOutRunnable: Runnable, private val isInter1Show: Ref.BooleanRef, private val fragment: Fragment, private val spaceNameConfig: String, private val spaceName1: String, private val destinationToShowAds: Int?, private val isScreenType: Boolean, private val isPreloadAfterShow: Boolean, private val onAdsClose: (() -> Unit)?, private val navOrBack: () -> Unit?, private val isInter1LoadFailed: Ref.BooleanRef, private val isInter2LoadDone: Ref.BooleanRef, private val isInter2Show: Ref.BooleanRef, private val spaceName2: String, private val isInter2LoadFailed: Ref.BooleanRef, private val isInter3LoadDone: Ref.BooleanRef, private val isInter3Show: Ref.BooleanRef, private val spaceName3: String, private val isInter3LoadFailed: Ref.BooleanRef) : PreloadCallback {

    override fun onLoadDone() {
        // The flag is set before the timeout check, so the result is recorded even when it arrives
        // late.
        isInter1LoadDone.element = true
        if (!isTimeOut.element) {
            Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 1")
            handler.removeCallbacks(timeOutRunnable)
            isInter1Show.element = true
            fragment.showLoadedInter(spaceNameConfig, spaceName1, destinationToShowAds = destinationToShowAds, isScreenType = isScreenType, isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack)
        }
    }

    override fun onLoadFail(error: String) {
        isInter1LoadFailed.element = true
        if (!isTimeOut.element) {
            // Slot 2 is chosen whenever it has loaded, whatever the state of slot 3.
            if (isInter2LoadDone.element) {
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 2")
                handler.removeCallbacks(timeOutRunnable)
                isInter2Show.element = true
                fragment.showLoadedInter(spaceNameConfig, spaceName2, destinationToShowAds = destinationToShowAds, isScreenType = isScreenType, isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack)
            } else if (isInter2LoadFailed.element && isInter3LoadDone.element) {
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 3")
                handler.removeCallbacks(timeOutRunnable)
                isInter3Show.element = true
                fragment.showLoadedInter(spaceNameConfig, spaceName3, destinationToShowAds = destinationToShowAds, isScreenType = isScreenType, isPreloadAfterShow = isPreloadAfterShow, onAdsClose = onAdsClose, navOrBack = navOrBack)
            } else if (isInter2LoadFailed.element && isInter3LoadFailed.element) {
                DialogLoadAdsUtils.instance.hideDialogLoadingAds()
                Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 4")
                handler.removeCallbacks(timeOutRunnable)
                AdsController.interIsShowing = false
                navOrBack.invoke()
            }
        }
    }
}
