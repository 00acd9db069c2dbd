/*
 * Supplies the navigation action from the intro screen to the choose-version screen as
 * NavDirections with no arguments, built from its action id.
 */
package pion.tech.numberlocator.framework.presentation.intro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class IntroFragmentDirections private constructor() {
  companion object {
    fun actionIntroFragmentToChooseVersionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_introFragment_to_chooseVersionFragment)
  }
}
