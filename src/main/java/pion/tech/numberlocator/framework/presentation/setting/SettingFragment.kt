/*
 * Builds the settings screen from FragmentSettingBinding. init attaches every button's behaviour
 * through the extension functions in SettingFragmentEx, then fills in the version and script
 * labels. Those functions share the single permission launcher declared here.
 */
package pion.tech.numberlocator.framework.presentation.setting

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentSettingBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment

class SettingFragment : BaseFragment<FragmentSettingBinding>(FragmentSettingBinding::inflate) {

    // The permission result is not used here
    val requestPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
        }

    override fun init(view: View) {
        backEvent()
        policyEvent()
        developerEvent()
        languageEvent()
        permissionEvent()
        gdprEvent()
        resetGDPR()
        openInspectorEvent()
        resetIapEvent()
        // The label is the localized prefix followed by a fixed version literal, so it never reads
        // the installed package version.
        binding.txvVersion.text = getString(R.string.current_version) + " 1.3.2"
        binding.txvScript.text = "Script Number : ${MainActivity.scriptABTest}"
    }

    /**
     * Nothing is observed here, so the screen reflects only what init sets.
     */
    override fun subscribeObserver(view: View) {
    }

}
