/*
 * Supplies the one navigation action from this intro screen to the number input screen, as
 * argument-free NavDirections built from a fixed action id.
 */
package pion.tech.numberlocator.framework.presentation.introfuction

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class IntroFunctionFragmentDirections private constructor() {
  companion object {
    fun actionIntroFunctionFragmentToInputNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_introFunctionFragment_to_inputNumberFragment)
  }
}
