/*
 * Runs the screen change as soon as an interstitial shows or fails to load, so navOrBack fires
 * whether or not an ad appears. On close it records the show time, clears
 * AdsController.interIsShowing two seconds later on the main thread, preloads again if
 * isPreloadAfterShow is set, and only then calls onAdsClose.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.os.Looper
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class ShowLoadedInterAdCallback(private val navOrBack: () -> Unit,
    private val spaceNameConfig: String,
    private val isPreloadAfterShow: Boolean,
    private val spaceName: String,
    private val onAdsClose: (() -> Unit)?
) : AdCallback {
    override fun onAdShow(network: String) {
        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
        navOrBack.invoke()
    }

    override fun onAdClose() {
        setLastTimeShowInter(spaceNameConfig)
        Handler(Looper.getMainLooper()).postDelayed({
            AdsController.interIsShowing = false
        }, 2000)
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
        onAdsClose?.invoke()
    }

    override fun onAdFailToLoad(messageError: String) {
        DialogLoadAdsUtils.instance.hideDialogLoadingAds(0)
        AdsController.interIsShowing = false
        navOrBack.invoke()
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
    }

    override fun onAdClick() {
        // A click sets blockOpenAds, and nothing in this callback resets it.
        AdsController.blockOpenAds = true
    }

    override fun onAdOff() {
    }

}
