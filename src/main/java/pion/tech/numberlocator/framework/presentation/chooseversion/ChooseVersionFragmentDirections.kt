/*
 * Supplies the navigation action from the choose-version screen to the home screen as
 * NavDirections with no arguments, built from its action resource id.
 */
package pion.tech.numberlocator.framework.presentation.chooseversion

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class ChooseVersionFragmentDirections private constructor() {
  companion object {
    fun actionChooseVersionFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chooseVersionFragment_to_homeFragment)
  }
}
