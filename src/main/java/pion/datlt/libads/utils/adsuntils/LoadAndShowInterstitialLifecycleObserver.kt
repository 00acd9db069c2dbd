package pion.datlt.libads.utils.adsuntils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds nothing of the load-and-show flow, so a stop needs no handling here; every lifecycle event
 * returns without effect.
 */
class LoadAndShowInterstitialLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // The owner may stop at any time while this is registered; that is no error.
        }
    }
}
