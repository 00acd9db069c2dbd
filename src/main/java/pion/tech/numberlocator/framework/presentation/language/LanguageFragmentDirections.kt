/*
 * Navigation directions for the language screen, whose only factory builds an argument-less action
 * toward the onboarding destination.
 */
package pion.tech.numberlocator.framework.presentation.language

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

class LanguageFragmentDirections private constructor() {
  companion object {
    fun actionLanguageFragmentToOnboardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_languageFragment_to_onboardFragment)
  }
}
