/*
 * Marks a stop of the lifecycle owner by storing ON_STOP in the caller's shared holder, which the
 * caller reads afterwards.
 */
package pion.datlt.libads.utils.adsuntils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class ShowLoadedRewardInterLifecycleObserver(private val stateHolder: Ref.ObjectRef<Lifecycle.Event?>) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_STOP) {
            // Nothing here clears it, so it stays set.
            stateHolder.element = event
        }
    }
}
