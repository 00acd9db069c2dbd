/*
 * Robolectric tests of the settings screen. Each test opens the screen through `onScreen` and
 * asserts on `SettingFragment`'s binding in a callback. They cover the version text and hidden
 * buttons, the policy and developer actions, the permissions dialog, and navigation to language
 * and home.
 */
package pion.tech.numberlocator.framework.presentation.setting

import android.Manifest
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.idleUntil
import pion.tech.numberlocator.framework.presentation.onScreen

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class SettingFragmentTest {
    @get:Rule
    val appRule = AppRule()

    private fun onSetting(check: (SettingFragment) -> Unit) = onScreen(R.id.settingFragment, check)

    @Test
    fun showsVersionAndHidesGdprWithoutConsentAndTheDebugButtons() = onSetting { screen ->
        with(screen.binding) {
            // The version label is the localized `current_version` string followed by " 1.3.2".
            assertEquals(screen.getString(R.string.current_version) + " 1.3.2", txvVersion.text)
            // All four GDPR, inspector and IAP-reset buttons must be `GONE` in this setup.
            listOf(btnGDPR, btnResetGDPR, btnOpenInspector, btnResetIap).forEach { assertEquals(View.GONE, it.visibility) }
        }
    }

    @Test
    fun policyOpensTheBrowserAndDeveloperShowsTheAppId() = onSetting { screen ->
        val app = RuntimeEnvironment.getApplication()
        screen.binding.btnPolicy.performClick()
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://sites.google.com/view/number-locator-privacy-policy/home", browser.dataString)

        screen.binding.btnDeveloper.performClick()
        idleUntil(1)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The developer dialog shows the package name as its message.
        assertEquals("Application id: ${app.packageName}", dialog.findViewById<TextView>(android.R.id.message)!!.text)
    }

    @Test
    fun permissionsDialogShowsWhatIsGrantedAndRequestsTheOthers() {
        // Fine location is granted before the screen opens, so the dialog shows it as already
        // granted.
        Host.grant(Manifest.permission.ACCESS_FINE_LOCATION)
        onSetting { screen ->
            val activity = shadowOf(screen.requireActivity())
            listOf(
                R.id.btnFineLocation to Manifest.permission.ACCESS_FINE_LOCATION,
                R.id.btnNotification to Manifest.permission.POST_NOTIFICATIONS,
                R.id.btnCoarseLocation to Manifest.permission.ACCESS_COARSE_LOCATION,
                R.id.btnReadContact to Manifest.permission.READ_CONTACTS
            ).forEach { (row, permission) ->
                screen.binding.btnPermission.performClick()
                idleUntil(1)
                val dialog = ShadowDialog.getLatestDialog()
                val granted = permission == Manifest.permission.ACCESS_FINE_LOCATION
                // A row's title is the first child of the row's first child.
                val title = (dialog.findViewById<ViewGroup>(row)!!.getChildAt(0) as ViewGroup).getChildAt(0)
                // Granted rows are drawn at full alpha (1), and the rest at 0.3.
                assertEquals(if (granted) 1f else .3f, title.alpha)
                val before = activity.lastRequestedPermission
                dialog.findViewById<View>(row)!!.performClick()
                assertFalse(dialog.isShowing)
                // a granted permission is not asked again
                val asked = activity.lastRequestedPermission.takeIf { it !== before }?.requestedPermissions?.single()
                assertEquals(if (granted) null else permission, asked)
            }
        }
    }

    @Test
    fun languageOpensTheLanguageScreen() = onSetting { screen ->
        val nav = (screen.requireActivity() as MainActivity).navHost
        screen.binding.btnLanguage.performClick()
        // The destination is read right after the click, with no idling.
        assertEquals(R.id.languageFragment, nav.currentDestination?.id)
    }

    @Test
    fun backReturnsHome() = onSetting { screen ->
        val nav = (screen.requireActivity() as MainActivity).navHost
        screen.binding.btnBack.performClick()
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }
}
