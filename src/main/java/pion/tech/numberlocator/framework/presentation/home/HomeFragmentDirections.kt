/*
 * Provides one factory per navigation action leaving the home screen, each returning NavDirections
 * with no arguments for a NavController to follow. The private constructor leaves the companion
 * methods as the only entry point.
 */
package pion.tech.numberlocator.framework.presentation.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle, so the
     * destination receives no arguments from home.
     */
    fun actionHomeFragmentToNumberLocatorFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_numberLocatorFragment)

    fun actionHomeFragmentToMyLocationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_myLocationFragment)

    fun actionHomeFragmentToAreaCodeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_areaCodeFragment)

    fun actionHomeFragmentToSettingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)

    fun actionHomeFragmentToInputNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_inputNumberFragment)

    fun actionHomeFragmentToIntroFunctionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_introFunctionFragment)
  }
}
