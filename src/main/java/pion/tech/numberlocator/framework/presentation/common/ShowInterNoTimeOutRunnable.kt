/*
 * Packages a call to showInterNoTimeOutTask as a Runnable, holding the shared flags and space
 * names of three interstitial slots until it runs.
 */
package pion.tech.numberlocator.framework.presentation.common

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class ShowInterNoTimeOutRunnable(val isTimeOut: Ref.BooleanRef, val isInter1LoadDone: Ref.BooleanRef, val isInter1Show: Ref.BooleanRef, val fragment: Fragment, val spaceNameConfig: String, val spaceName1: String, val destinationToShowAds: Int?, val isScreenType: Boolean, val onAdsClose: (() -> Unit)?, val navOrBack: () -> Unit?, val isInter2LoadDone: Ref.BooleanRef, val isInter2Show: Ref.BooleanRef, val spaceName2: String, val isInter3LoadDone: Ref.BooleanRef, val isInter3Show: Ref.BooleanRef, val spaceName3: String) : Runnable {

    override fun run() {
        // The ref objects themselves are passed, so changes made to them between posting and
        // running are seen through them; onAdsClose may be null here.
        showInterNoTimeOutTask(isTimeOut, isInter1LoadDone, isInter1Show, fragment, spaceNameConfig, spaceName1, destinationToShowAds, isScreenType, onAdsClose, navOrBack, isInter2LoadDone, isInter2Show, spaceName2, isInter3LoadDone, isInter3Show, spaceName3)
    }
}
