package pion.tech.numberlocator.framework.presentation.common

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

/**
 * Runnable form of checkCollapsibleBanner1Task. The isTimeOut and isAnyAdsShow refs are shared
 * with the code that posted it, so both sides see the same flags.
 */
class CheckCollapsibleBanner1Runnable(val isTimeOut: Ref.BooleanRef, val isAnyAdsShow: Ref.BooleanRef, val fragment: Fragment, val spaceNameConfig: String, val spaceName1: String, val spaceName2: String, val spaceName3: String, val layoutToAttachAds: ViewGroup, val layoutContainAds: ViewGroup?) : Runnable {

    override fun run() {
        checkCollapsibleBanner1Task(isTimeOut, isAnyAdsShow, fragment, spaceNameConfig, spaceName1, spaceName2, spaceName3, layoutToAttachAds, layoutContainAds)
    }
}
