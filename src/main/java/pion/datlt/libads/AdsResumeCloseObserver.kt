/*
 * Waits for the first ON_RESUME of the given lifecycle, schedules two delayed tasks on the main
 * thread and then detaches itself, so later resumes schedule nothing.
 */
package pion.datlt.libads

import tasks.DelayedTask
import controller.AdListener
import controller.ShowAdDelayed
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdsResumeCloseObserver(
    private val lifecycle: Lifecycle,
    private val listener: AdListener,
    private val adTag: String
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            // Posted first but due last: the ShowAdDelayed task at 500 ms runs before this one at
            // 2000 ms.
            Handler(Looper.getMainLooper()).postDelayed(
                DelayedTask(1),
                2000L
            )
            Handler(Looper.getMainLooper()).postDelayed(
                ShowAdDelayed(listener, adTag, 0),
                500L
            )
            lifecycle.removeObserver(this)
        }
    }
}
