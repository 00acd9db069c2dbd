/*
 * Handles a reward ad the way the interstitial callback does, minus navigation: showing hides the
 * loading dialog and grants the reward. Closing clears AdsController.interIsShowing after two
 * seconds on the main thread. Either a close or a failed load starts a preload when
 * isPreloadAfterShow is set.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.Handler
import android.os.Looper
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.utils.DialogLoadAdsUtils

class ShowLoadedRewardAdCallback(
    private val onRewardGot: () -> Unit,
    private val isPreloadAfterShow: Boolean,
    private val spaceNameConfig: String,
    private val spaceName: String
) : AdCallback {
    override fun onAdShow(network: String) {
        DialogLoadAdsUtils.instance.hideDialogLoadingAds()
        // The reward is granted when the ad appears, not when it closes; a failed load grants
        // nothing.
        onRewardGot.invoke()
    }

    override fun onAdClose() {
        Handler(Looper.getMainLooper()).postDelayed({
            AdsController.interIsShowing = false
        }, 2000)
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
    }

    override fun onAdFailToLoad(messageError: String) {
        DialogLoadAdsUtils.instance.hideDialogLoadingAds(0)
        AdsController.interIsShowing = false
        if (isPreloadAfterShow) {
            safePreloadAds(spaceNameConfig, spaceName)
        }
    }

    override fun onAdClick() {
        AdsController.blockOpenAds = true
    }

    override fun onAdOff() {
    }

}
