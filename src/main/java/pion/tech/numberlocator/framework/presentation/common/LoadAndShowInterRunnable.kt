/*
 * Defers a call to loadAndShowInterTask behind the Runnable interface. The flags are
 * Ref.BooleanRef objects, so the task reads their current values at run time rather than their
 * values at construction.
 */
package pion.tech.numberlocator.framework.presentation.common

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Ref

class LoadAndShowInterRunnable(val isTimeOut: Ref.BooleanRef, val isInter1LoadDone: Ref.BooleanRef, val isInter1Show: Ref.BooleanRef, val fragment: Fragment, val spaceNameConfig: String, val spaceName1: String, val destinationToShowAds: Int?, val onAdsClose: () -> Unit, val navOrBack: () -> Unit, val isInter2LoadDone: Ref.BooleanRef, val isInter2Show: Ref.BooleanRef, val spaceName2: String, val isInter3LoadDone: Ref.BooleanRef, val isInter3Show: Ref.BooleanRef, val spaceName3: String) : Runnable {

    override fun run() {
        // Arguments are forwarded as stored; onAdsClose and navOrBack are non-null here.
        loadAndShowInterTask(isTimeOut, isInter1LoadDone, isInter1Show, fragment, spaceNameConfig, spaceName1, destinationToShowAds, onAdsClose, navOrBack, isInter2LoadDone, isInter2Show, spaceName2, isInter3LoadDone, isInter3Show, spaceName3)
    }
}
