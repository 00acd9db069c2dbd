/*
 * Shows a reward ad once a countdown ends by racing three slot preloads against a timeout and
 * picking the highest-priority slot that loaded. When the timer finishes, onFinish posts a timeout
 * runnable on the main looper and then starts preloads for slots 1, 2 and 3. Their callbacks and
 * the runnable share four local variables captured by the closures. A slot is shown early only
 * when every higher slot has already failed, and each such early path removes the runnable first.
 * Otherwise, after timeOut ms, the runnable shows the first slot still in SUCCESS state; if there
 * is none, it hides the loading dialog and calls onGotRewardClick directly.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd

/**
 * millisInFuture is only the wait before onFinish; timeOut is a separate delay, counted from
 * onFinish, that bounds the ad race.
 */
class RewardCountDownTimer(
    millisInFuture: Long,
    private val timeOut: Long,
    private val spaceNameConfig: String,
    private val spaceName1: String,
    private val spaceName2: String,
    private val spaceName3: String,
    private val fragment: Fragment,
    private val destinationToShowAds: Int?,
    private val isPreloadAfterShow: Boolean,
    private val onGotRewardClick: () -> Unit
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * The timer ticks every 1000 ms, but the ticks are ignored; only the end of the countdown
     * matters.
     */
    override fun onTick(millisUntilFinished: Long) {
        // DO NOTHING
    }

    override fun onFinish() {
        // Each slot moves from LOADING to SUCCESS or FAILED. SUCCESS becomes HAS_BEEN_OPENED as
        // soon as this code shows that slot, so the runnable, which matches only SUCCESS, cannot
        // show it a second time.
        var stateReward1: StateLoadAd? = StateLoadAd.LOADING
        var stateReward2: StateLoadAd? = StateLoadAd.LOADING
        var stateReward3: StateLoadAd? = StateLoadAd.LOADING
        // Set only by the runnable. Once it is true, every load callback stops acting, so a slot
        // that loads late only records its state.
        var isTimeOut = false

        val runnable = Runnable {
            isTimeOut = true
            // Priority is slot 1, then 2, then 3, and slots still LOADING are skipped. Example:
            // slot 1 LOADING, slot 2 SUCCESS and slot 3 SUCCESS at the timeout shows slot 2.
            if (stateReward1 == StateLoadAd.SUCCESS) {
                fragment.showLoadedReward(
                    spaceNameConfig = spaceNameConfig,
                    spaceName = spaceName1,
                    destinationToShowAds = destinationToShowAds,
                    isPreloadAfterShow = isPreloadAfterShow,
                    onRewardGot = onGotRewardClick
                )
            } else if (stateReward2 == StateLoadAd.SUCCESS) {
                fragment.showLoadedReward(
                    spaceNameConfig = spaceNameConfig,
                    spaceName = spaceName2,
                    destinationToShowAds = destinationToShowAds,
                    isPreloadAfterShow = isPreloadAfterShow,
                    onRewardGot = onGotRewardClick
                )
            } else if (stateReward3 == StateLoadAd.SUCCESS) {
                fragment.showLoadedReward(
                    spaceNameConfig = spaceNameConfig,
                    spaceName = spaceName3,
                    destinationToShowAds = destinationToShowAds,
                    isPreloadAfterShow = isPreloadAfterShow,
                    onRewardGot = onGotRewardClick
                )
            } else {
                // No slot loaded in time, so the loading dialog is closed and the reward callback
                // runs without an ad.
                DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                onGotRewardClick.invoke()
            }
        }
        // Posted before any preload starts, so the timeOut window begins here and covers all three
        // loads.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, timeOut)
        safePreloadAds(spaceNameConfig, spaceName1,
            preloadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    // Slot 1 has top priority, so it is shown as soon as it loads in time,
                    // whatever state the other slots are in.
                    stateReward1 = StateLoadAd.SUCCESS
                    if (!isTimeOut) {
                        handler.removeCallbacks(runnable)
                        stateReward1 = StateLoadAd.HAS_BEEN_OPENED
                        fragment.showLoadedReward(
                            spaceNameConfig = spaceNameConfig,
                            spaceName = spaceName1,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onGotRewardClick
                        )
                    }
                }

                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)
                    stateReward1 = StateLoadAd.FAILED
                    if (!isTimeOut) {
                        // When slot 1 fails, it hands over to a lower slot that has already
                        // loaded. Slot 2 is tried before slot 3, which is used only once slot 2
                        // has failed too.
                        if (stateReward2 == StateLoadAd.SUCCESS) {
                            handler.removeCallbacks(runnable)
                            stateReward2 = StateLoadAd.HAS_BEEN_OPENED
                            fragment.showLoadedReward(
                                spaceNameConfig = spaceNameConfig,
                                spaceName = spaceName2,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onGotRewardClick
                            )
                        } else if (stateReward2 == StateLoadAd.FAILED && stateReward3 == StateLoadAd.SUCCESS) {
                            handler.removeCallbacks(runnable)
                            stateReward3 = StateLoadAd.HAS_BEEN_OPENED
                            fragment.showLoadedReward(
                                spaceNameConfig = spaceNameConfig,
                                spaceName = spaceName3,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onGotRewardClick
                            )
                        } else if (stateReward2 == StateLoadAd.FAILED && stateReward3 == StateLoadAd.FAILED) {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            handler.removeCallbacks(runnable)
                            onGotRewardClick.invoke()
                        }
                    }
                }
            }
        )
        safePreloadAds(spaceNameConfig, spaceName2,
            preloadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    stateReward2 = StateLoadAd.SUCCESS
                    // Slot 2 waits while slot 1 is LOADING. If slot 1 later fails, slot 1's
                    // failure callback shows slot 2 from its SUCCESS state.
                    if (!isTimeOut && stateReward1 == StateLoadAd.FAILED) {
                        handler.removeCallbacks(runnable)
                        stateReward2 = StateLoadAd.HAS_BEEN_OPENED
                        fragment.showLoadedReward(
                            spaceNameConfig = spaceNameConfig,
                            spaceName = spaceName2,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onGotRewardClick
                        )
                    }
                }

                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)
                    stateReward2 = StateLoadAd.FAILED
                    if (!isTimeOut) {
                        // A slot 2 failure can only unblock slot 3, and only once slot 1 has
                        // failed too. While slot 1 is still LOADING, the decision stays with slot
                        // 1's callbacks or the timeout.
                        if (stateReward1 == StateLoadAd.FAILED && stateReward3 == StateLoadAd.SUCCESS) {
                            handler.removeCallbacks(runnable)
                            stateReward3 = StateLoadAd.HAS_BEEN_OPENED
                            fragment.showLoadedReward(
                                spaceNameConfig = spaceNameConfig,
                                spaceName = spaceName3,
                                destinationToShowAds = destinationToShowAds,
                                isPreloadAfterShow = isPreloadAfterShow,
                                onRewardGot = onGotRewardClick
                            )
                        } else if (stateReward1 == StateLoadAd.FAILED && stateReward3 == StateLoadAd.FAILED) {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            handler.removeCallbacks(runnable)
                            onGotRewardClick.invoke()
                        }
                    }
                }
            }
        )
        safePreloadAds(spaceNameConfig, spaceName3,
            preloadCallback = object : PreloadCallback {
                override fun onLoadDone() {
                    stateReward3 = StateLoadAd.SUCCESS
                    // Slot 3 is shown here only when both higher slots failed first. Otherwise its
                    // SUCCESS is picked up by a later failure callback or by the runnable.
                    if (!isTimeOut && stateReward1 == StateLoadAd.FAILED && stateReward2 == StateLoadAd.FAILED) {
                        handler.removeCallbacks(runnable)
                        stateReward3 = StateLoadAd.HAS_BEEN_OPENED
                        fragment.showLoadedReward(
                            spaceNameConfig = spaceNameConfig,
                            spaceName = spaceName3,
                            destinationToShowAds = destinationToShowAds,
                            isPreloadAfterShow = isPreloadAfterShow,
                            onRewardGot = onGotRewardClick
                        )
                    }
                }

                override fun onLoadFail(error: String) {
                    super.onLoadFail(error)
                    stateReward3 = StateLoadAd.FAILED
                    if (!isTimeOut) {
                        // Whichever of the three failure callbacks runs last sees the other two
                        // slots FAILED and ends the race with no ad.
                        if (stateReward1 == StateLoadAd.FAILED && stateReward2 == StateLoadAd.FAILED) {
                            DialogLoadAdsUtils.instance.hideDialogLoadingAds(0L)
                            handler.removeCallbacks(runnable)
                            onGotRewardClick.invoke()
                        }
                    }
                }
            }
        )
    }
}
