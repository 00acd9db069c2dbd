/*
 * Holds navigation directions for the settings screen, currently a single action leading to the
 * language screen.
 */
package pion.tech.numberlocator.framework.presentation.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import pion.tech.numberlocator.R

/**
 * Private constructor: the companion factory is the only entry point.
 */
class SettingFragmentDirections private constructor() {
  companion object {
    fun actionSettingFragmentToLanguageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_languageFragment)
  }
}
