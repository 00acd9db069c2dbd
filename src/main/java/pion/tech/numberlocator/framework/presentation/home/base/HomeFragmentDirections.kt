/*
 * Builds navigation directions for four actions leaving the home fragment, each holding only a
 * resource action ID and no arguments.
 */
package pion.tech.numberlocator.framework.presentation.home.base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

/**
 * The private constructor leaves the companion's factory functions as the only entry points.
 */
class HomeFragmentDirections private constructor() {
  companion object {
    /**
     * Each call builds a new ActionOnlyNavDirections from one action resource ID.
     */
    fun actionHomeFragmentToNumberLocatorFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_numberLocatorFragment)

    fun actionHomeFragmentToMyLocationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_myLocationFragment)

    fun actionHomeFragmentToAreaCodeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_areaCodeFragment)

    fun actionHomeFragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment)
  }
}
