package pion.tech.numberlocator.framework.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback

 /**
  * One instance is created per native slot, all sharing the same isAnyNativeShow flag, so together
  * they show at most one native ad, and the same failedCount, so the third failure ends the flow.
  */
 class Show3NativeLoadCallback(private val isAnyNativeShow: Ref.BooleanRef,
    private val failedCount: Ref.IntRef,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName: String,
    private val layoutToAttachAds: ViewGroup,
    private val layoutContainAds: ViewGroup?,
    private val viewAdsInflateFromXml: View,
    private val adChoice: Int?,
    private val onAdsDone: (() -> Unit?)?,
    private val onAdClick: (() -> Unit?)?
) : PreloadCallback {
    override fun onLoadDone() {
        // Only the first native ad that finishes loading gets shown
        if (!isAnyNativeShow.element) {
            // The flag is set before showing so a second slot finishing during the show call is
            // still turned away.
            isAnyNativeShow.element = true
            fragment.showLoadedNative(spaceNameConfig,
                spaceName,
                layoutToAttachAds = layoutToAttachAds,
                layoutContainAds = layoutContainAds,
                viewAdsInflateFromXml = viewAdsInflateFromXml,
                adChoice = adChoice,
                onAdsDone = onAdsDone,
                onAdClick = onAdClick)
        }
    }

    override fun onLoadFail(error: String) {
        // When all three slots have failed no ad will show, so the caller is released
        if (++failedCount.element == 3) onAdsDone?.invoke()
    }
}
