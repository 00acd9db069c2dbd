/*
 * Handles the load result of the first of three splash banner slots. The slots share their state
 * through Ref holders: one StateLoadAd per slot, a timeout flag, and a timeout runnable posted on
 * a Handler. Before the timeout, a result either shows one banner through showLoadedBanner or
 * finishes with onAdsDone. In both cases the pending runnable is cancelled first, and a shown slot
 * is marked HAS_BEEN_OPENED. After the timeout, results here only update slot 1's state.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.StateLoadAd

class ShowSplashBannerAdaptiveCallback(
    private val isTimeOut: Ref.BooleanRef,
    private val stateBanner1: Ref.ObjectRef<StateLoadAd>,
    private val handler: Handler,
    private val timeOutRunnable: Runnable,
    private val fragment: Fragment,
    private val spaceNameConfig: String,
    private val spaceName1: String,
    private val destinationToShowAds: Int?,
    private val layoutToAttachAds: ViewGroup,
    private val layoutContainAds: ViewGroup?,
    private val onAdsDone: (() -> Unit)?,
    private val stateBanner2: Ref.ObjectRef<StateLoadAd>,
    private val spaceName2: String,
    private val stateBanner3: Ref.ObjectRef<StateLoadAd>,
    private val spaceName3: String
) : PreloadCallback {
    override fun onLoadDone() {
        Log.d("CHECKBANNERSPLASH", "onLoadDone: 1 ${!isTimeOut.element}")
        // SUCCESS is recorded even after the timeout; before the timeout it is at once replaced by
        // HAS_BEEN_OPENED.
        stateBanner1.element = StateLoadAd.SUCCESS
        if (!isTimeOut.element) {
            stateBanner1.element = StateLoadAd.HAS_BEEN_OPENED
            // Removing timeOutRunnable stops the pending timeout from firing after a banner has
            // been shown.
            handler.removeCallbacks(timeOutRunnable)
            fragment.showLoadedBanner(spaceNameConfig,
                spaceName1,
                destinationToShowAds = destinationToShowAds,
                layoutToAttachAds = layoutToAttachAds,
                layoutContainAds = layoutContainAds,
                onAdsDone = onAdsDone)
        }
    }

    override fun onLoadFail(error: String) {
        super.onLoadFail(error)
        Log.d("CHECKBANNERSPLASH", "onLoadFail: 1")
        stateBanner1.element = StateLoadAd.FAILED
        // Fall back to slot 2 if it has loaded, or to slot 3 once slot 2 has failed
        if (!isTimeOut.element) {
            // For example, if slot 2 is still loading (neither SUCCESS nor FAILED), no branch
            // matches, and the outcome is left to the other slots' results or to the timeout.
            if (stateBanner2.element == StateLoadAd.SUCCESS) {
                stateBanner2.element = StateLoadAd.HAS_BEEN_OPENED
                handler.removeCallbacks(timeOutRunnable)
                Log.d("CHECKBANNERSPLASH", "onLoadDone: 1")
                fragment.showLoadedBanner(spaceNameConfig,
                    spaceName2,
                    destinationToShowAds = destinationToShowAds,
                    layoutToAttachAds = layoutToAttachAds,
                    layoutContainAds = layoutContainAds,
                    onAdsDone = onAdsDone)
            } else if (stateBanner2.element == StateLoadAd.FAILED && stateBanner3.element == StateLoadAd.SUCCESS) {
                stateBanner3.element = StateLoadAd.HAS_BEEN_OPENED
                handler.removeCallbacks(timeOutRunnable)
                fragment.showLoadedBanner(spaceNameConfig,
                    spaceName3,
                    destinationToShowAds = destinationToShowAds,
                    layoutToAttachAds = layoutToAttachAds,
                    layoutContainAds = layoutContainAds,
                    onAdsDone = onAdsDone)
            } else if (stateBanner2.element == StateLoadAd.FAILED && stateBanner3.element == StateLoadAd.FAILED) {
                // All three slots have failed, so the timeout is cancelled and onAdsDone runs
                // directly, letting the caller continue without a banner.
                handler.removeCallbacks(timeOutRunnable)
                onAdsDone?.invoke()
            }
        }
    }

}
