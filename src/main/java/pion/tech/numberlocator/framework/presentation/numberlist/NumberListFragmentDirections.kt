/*
 * Supplies the argument-free navigation action from the number list to the number locator screen,
 * and the private constructor leaves the companion factory as the only entry point.
 */
package pion.tech.numberlocator.framework.presentation.numberlist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class NumberListFragmentDirections private constructor() {
  companion object {
    fun actionNumberListFragmentToNumberLocatorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_numberListFragment_to_numberLocatorFragment)
  }
}
