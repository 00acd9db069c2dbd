/*
 * Handles the load result of the third interstitial slot, which is used only as a last resort: it
 * acts only while the timeout has not fired and the first and second slots have both failed. The
 * Ref flags are passed in by the caller, so other code holding the same refs sees slot 3's
 * outcome. Removing timeoutRunnable from the handler before acting stops the timeout path from
 * also running.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.AdsController
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class Inter3PreloadCallback(
    private val isInter3LoadDone: Ref.BooleanRef,
    private val isTimeOut: Ref.BooleanRef,
    private val isInter1LoadFailed: Ref.BooleanRef,
    private val isInter2LoadFailed: Ref.BooleanRef,
    private val handler: Handler,
    private val timeOutRunnable: Runnable,
    private val isInter3Show: Ref.BooleanRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName3: String,
    private val destinationToShowAds: Int?,
    private val isScreenType: Boolean,
    private val isPreloadAfterShow: Boolean,
    private val onAdsClose: (() -> Unit)?,
    private val navOrBack: () -> Unit?,
    private val isInter3LoadFailed: Ref.BooleanRef
) : PreloadCallback {
    override fun onLoadDone() {
        // Set before the check, so the loaded state shows through the shared ref even when slot 1
        // or 2 has not failed yet and nothing is shown here.
        isInter3LoadDone.element = true
        if (!isTimeOut.element && isInter1LoadFailed.element && isInter2LoadFailed.element) {
            Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 8")
            handler.removeCallbacks(timeOutRunnable)
            // Marks slot 3 as the one being shown before the show call starts.
            isInter3Show.element = true
            fragment.showLoadedInter(
                spaceNameConfig = spaceNameConfig,
                spaceName = spaceName3,
                destinationToShowAds = destinationToShowAds,
                isScreenType = isScreenType,
                isPreloadAfterShow = isPreloadAfterShow,
                onAdsClose = onAdsClose,
                navOrBack = navOrBack
            )
        }
    }

    override fun onLoadFail(error: String) {
        isInter3LoadFailed.element = true
        if (!isTimeOut.element && isInter1LoadFailed.element && isInter2LoadFailed.element) {
            Log.d("CHECKREMOVETIMEOUT", "onLoadDone: 9")
            handler.removeCallbacks(timeOutRunnable)
            // All three slots have failed, so no ad will appear: the loading dialog is hidden and
            // the interstitial-showing flag is cleared before navigating on.
            DialogLoadAdsUtils.instance.hideDialogLoadingAds()
            AdsController.interIsShowing = false
            navOrBack.invoke()
        }
    }
}
