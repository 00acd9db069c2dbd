/*
 * Replaces the text of the number input, then calls search(false) straight away in the same call.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

fun NumberLocatorFragment.setInputAndSearch(newInput: String) {
    binding.edtInputNumber.setText(newInput)
    search(false)
}
