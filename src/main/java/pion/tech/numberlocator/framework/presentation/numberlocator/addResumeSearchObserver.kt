/*
 * Registers a one-shot ResumeSearchObserver1 on this fragment's own lifecycle.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

fun NumberLocatorFragment.addResumeSearchObserver() {
    lifecycle.addObserver(ResumeSearchObserver1(this))
}
