/*
 * Waits for the first ON_RESUME of the given lifecycle, then posts one ShowAdDelayed task, built
 * from the listener, tag and 1, to run on the main thread after 500 ms.
 */
package pion.datlt.libads

import controller.AdListener
import controller.ShowAdDelayed
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdsResumeFailObserver(
    private val lifecycle: Lifecycle,
    private val listener: AdListener,
    private val adTag: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            Handler(Looper.getMainLooper()).postDelayed(
                ShowAdDelayed(listener, adTag, 1),
                500L
            )
            // Detaching here makes the post happen only once per observer.
            lifecycle.removeObserver(this)
        }
    }
}
