/*
 * Wraps a call to loadAndShowBannerTask in a Runnable so that it can be posted or scheduled. The
 * state refs and isAnyAdsShow are held as references, so values written to them after construction
 * are visible when run executes.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref
import pion.tech.libads.utils.StateLoadAd

class LoadAndShowBannerRunnable(val isAnyAdsShow: Ref.BooleanRef, val stateBanner1: Ref.ObjectRef<StateLoadAd>, val stateBanner2: Ref.ObjectRef<StateLoadAd>, val stateBanner3: Ref.ObjectRef<StateLoadAd>, val fragment: Fragment, val spaceNameConfig: String, val spaceName1: String, val spaceName2: String, val spaceName3: String, val layoutToAttachAds: ViewGroup, val layoutContainAds: ViewGroup, val view: View, val destinationToShowAds: Int?, val firstCallback: (() -> Unit)?, val secondCallback: (() -> Unit)?) : Runnable {

    override fun run() {
        // Every field is passed through unchanged, in constructor order.
        loadAndShowBannerTask(isAnyAdsShow, stateBanner1, stateBanner2, stateBanner3, fragment, spaceNameConfig, spaceName1, spaceName2, spaceName3, layoutToAttachAds, layoutContainAds, view, destinationToShowAds, firstCallback, secondCallback)
    }
}
