/*
 * Runs a search when the fragment resumes. On the first visit it shows a searching dialog and
 * calls searchFirstNumber 3000 ms later. Once checkSearchAgain is true, it calls search(false) at
 * once.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import pion.tech.numberlocator.util.showDialogSearchingNumber

class SearchFirstNumberObserver(private val fragment: NumberLocatorFragment) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            if (fragment.checkSearchAgain.not()) {
                // Set before the delay, so any later resume takes the search(false) branch.
                fragment.checkSearchAgain = true
                val dialog = fragment.context?.showDialogSearchingNumber(fragment.lifecycle)
                val looper = Looper.myLooper()
                val handler = Handler(looper!!)
                handler.postDelayed({
                    fragment.searchFirstNumber()
                    dialog?.dismiss()
                }, 3000)
            } else {
                fragment.search(false)
            }

            // Removed after the first ON_RESUME, so later events are ignored and each registration
            // triggers one search.
            fragment.lifecycle.removeObserver(this)
        }
    }
}
