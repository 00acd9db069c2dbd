/*
 * Handles only ON_RESUME, and only once, before removing itself from the lifecycle. If
 * checkSearchAgain is still false, it sets it, opens the searching dialog and, three seconds
 * later, runs searchFirstNumber and closes the dialog; otherwise it runs search(false)
 * immediately.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import pion.tech.numberlocator.util.showDialogSearchingNumber

// On the next resume, retries the first search once behind a searching dialog, otherwise searches again.
class ResumeSearchObserver2(private val fragment: NumberLocatorFragment) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The flag lives on the fragment, so a second observer that fires after this one
                // goes straight to search(false).
                if(!fragment.checkSearchAgain) {
                    fragment.checkSearchAgain = true
                    val dialog = fragment.context?.showDialogSearchingNumber(fragment.lifecycle)
                    val mainHandler = Handler(Looper.myLooper()!!)

                    mainHandler.postDelayed({
                        fragment.searchFirstNumber()
                        dialog?.dismiss()
                    }, 3000)
                } else {
                    fragment.search(false)
                }
                // Removal happens inside the callback, and this resume is the only one it ever
                // handles.
                fragment.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }

}
