package pion.datlt.libads.utils.adsuntils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Acts only on ON_STOP; every other lifecycle event returns without effect.
 */
class LoadAndShowRewardVideoLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            throw NullPointerException()
        }
    }
}
