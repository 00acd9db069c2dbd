/*
 * Tracks the load result of the second banner slot, using the same shared refs as the other two
 * banner callbacks. A success is shown only if no banner has claimed isAnyAdsShow yet. A failure
 * ends the ad flow through onAdsDone once banners 1 and 3 are also marked FAILED.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.StateLoadAd

internal class Banner2LoadCallback(private val isAnyAdsShow: Ref.BooleanRef, private val stateBanner2: Ref.ObjectRef<StateLoadAd>, private val fragment: Fragment, private val spaceNameConfig: String, private val spaceName2: String, private val destinationToShowAds: Int?, private val layoutToAttachAds: ViewGroup, private val layoutContainAds: ViewGroup, private val onAdsDone: (() -> Unit)?, private val stateBanner1: Ref.ObjectRef<StateLoadAd>, private val stateBanner3: Ref.ObjectRef<StateLoadAd>) : PreloadCallback {

    override fun onLoadDone() {
        stateBanner2.element = StateLoadAd.SUCCESS
        if (!isAnyAdsShow.element) {
            isAnyAdsShow.element = true
            fragment.showLoadedBanner(spaceNameConfig, spaceName2, destinationToShowAds = destinationToShowAds, layoutToAttachAds = layoutToAttachAds, layoutContainAds = layoutContainAds, onAdsDone = onAdsDone)
        }
    }

    override fun onLoadFail(error: String) {
        super.onLoadFail(error)
        stateBanner2.element = StateLoadAd.FAILED
        // Example: banner 1 is FAILED but banner 3 is still loading, so onAdsDone is not called
        // here.
        if(stateBanner1.element == StateLoadAd.FAILED && stateBanner3.element == StateLoadAd.FAILED) {
            onAdsDone?.invoke()
        }
    }
}
