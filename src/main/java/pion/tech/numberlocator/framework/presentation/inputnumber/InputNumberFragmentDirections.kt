/*
 * Gives the two argument-free actions out of the number-input screen, to the number locator and to
 * the number list, as NavDirections built from their action ids; the private constructor leaves
 * only the companion factories.
 */
package pion.tech.numberlocator.framework.presentation.inputnumber

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class InputNumberFragmentDirections private constructor() {
  companion object {
    fun actionInputNumberFragmentToNumberLocatorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inputNumberFragment_to_numberLocatorFragment)

    fun actionInputNumberFragmentToNumberListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_inputNumberFragment_to_numberListFragment)
  }
}
