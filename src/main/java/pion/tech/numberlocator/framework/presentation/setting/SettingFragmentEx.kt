/*
 * Extension functions on SettingFragment that SettingFragment.init calls once to wire each
 * settings button. Navigation goes through the nav controller, and dialogs are bound to the
 * fragment lifecycle. Permission requests all go through the fragment's shared
 * requestPermissionLauncher. Consent visibility comes from AdsController.instance.
 */
package pion.tech.numberlocator.framework.presentation.setting

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import pion.tech.libads.AdsController
import pion.tech.libads.utils.isNeedToShowConsent
import pion.tech.libads.utils.showPolicyForm
import pion.tech.numberlocator.R
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.openBrowser
import pion.tech.numberlocator.util.setPreventDoubleClick
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.util.show
import pion.tech.numberlocator.util.showDialogDeveloperInfo
import pion.tech.numberlocator.util.showDialogSettingPermission

fun SettingFragment.backEvent() {
    // Passing the fragment as lifecycle owner keeps the callback active only while the fragment is
    // started and removes it on destroy. System back and btnBack both pop the back stack.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun SettingFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun SettingFragment.policyEvent() {
    binding.btnPolicy.setPreventDoubleClickScaleView {
        context?.openBrowser("https://sites.google.com/view/number-locator-privacy-policy/home")
    }
}

fun SettingFragment.developerEvent() {
    binding.btnDeveloper.setPreventDoubleClickScaleView {
        context?.showDialogDeveloperInfo(lifecycle)
    }
}

fun SettingFragment.languageEvent() {
    binding.btnLanguage.setPreventDoubleClickScaleView {
        // Passes this screen's destination id together with the directions to safeNav.
        safeNav(
            R.id.settingFragment,
            SettingFragmentDirections.actionSettingFragmentToLanguageFragment()
        )
    }
}

fun SettingFragment.permissionEvent() {
    binding.btnPermission.setPreventDoubleClick {
        // Four callbacks are passed by position, in this order: notifications, coarse location,
        // fine location, contacts. Each one launches the shared launcher for one permission.
        context?.showDialogSettingPermission(
            lifecycle,
            {
                getPermissionFirebaseNotification()
            },
            {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            },
            {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            },
            {
                requestPermissionLauncher.launch(Manifest.permission.READ_CONTACTS)
            },
        )
    }
}

fun SettingFragment.getPermissionFirebaseNotification() {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older devices this does
    // nothing. The null check makes the later context!! hold.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && context != null) {
        // The request is made only while the permission is not granted, so a tap after granting
        // has no effect.
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Directly ask for the permission
            requestPermissionLauncher.launch(
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }
}

fun SettingFragment.gdprEvent() {
    binding.btnGDPR.apply {
        setPreventDoubleClickScaleView {
            // Any exception thrown while the form is shown is caught and dropped, so the tap
            // simply does nothing.
            try {
                showPolicyForm(AdsController.instance, {}) {}
            } catch (e: Exception) {
            }
        }
        // Visibility is decided once, when init runs, from the ads library's consent check.
        if (isNeedToShowConsent(AdsController.instance)) {
            show()
        } else {
            gone()
        }
    }
}

/**
 * resetGDPR, openInspectorEvent and resetIapEvent only hide their buttons and never attach a click
 * handler.
 */
fun SettingFragment.resetGDPR() {
    binding.btnResetGDPR.apply {
        gone()
    }
}

fun SettingFragment.openInspectorEvent() {
    binding.btnOpenInspector.apply {
        gone()
    }
}

fun SettingFragment.resetIapEvent() {
    binding.btnResetIap.apply {
        gone()
    }
}
