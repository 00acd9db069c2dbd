/*
 * Provides the navigation from onboarding to home as an argument-free NavDirections built from the
 * action id in R.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class OnboardFragmentDirections private constructor() {
  companion object {
    fun actionOnboardFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_onboardFragment_to_homeFragment)
  }
}
