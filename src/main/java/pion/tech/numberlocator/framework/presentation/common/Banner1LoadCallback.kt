/*
 * Records whether the first of three banner slots loaded, and reacts to the result. Its refs are
 * shared with the callbacks for banners 2 and 3. The first banner to succeed sets isAnyAdsShow and
 * is shown through showLoadedBanner. On failure, onAdsDone runs only after all three banners have
 * failed.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.utils.StateLoadAd

internal class Banner1LoadCallback(private val isAnyAdsShow: Ref.BooleanRef, private val stateBanner1: Ref.ObjectRef<StateLoadAd>, private val fragment: Fragment, private val spaceNameConfig: String, private val spaceName1: String, private val destinationToShowAds: Int?, private val layoutToAttachAds: ViewGroup, private val layoutContainAds: ViewGroup, private val onAdsDone: (() -> Unit)?, private val stateBanner2: Ref.ObjectRef<StateLoadAd>, private val stateBanner3: Ref.ObjectRef<StateLoadAd>) : PreloadCallback {

    override fun onLoadDone() {
        // The state is written before the show check, so a late success is still recorded even
        // though another banner already holds the slot.
        stateBanner1.element = StateLoadAd.SUCCESS
        if (!isAnyAdsShow.element) {
            isAnyAdsShow.element = true
            fragment.showLoadedBanner(spaceNameConfig, spaceName1, destinationToShowAds = destinationToShowAds, layoutToAttachAds = layoutToAttachAds, layoutContainAds = layoutContainAds, onAdsDone = onAdsDone)
        }
    }

    override fun onLoadFail(error: String) {
        super.onLoadFail(error)
        stateBanner1.element = StateLoadAd.FAILED
        if(stateBanner2.element == StateLoadAd.FAILED && stateBanner3.element == StateLoadAd.FAILED) {
            onAdsDone?.invoke()
        }
    }
}
