/*
 * Robolectric tests for the Home screen. Each test runs on a StartedApp opened on Home under
 * AppRule and is closed by use. The tests click views by id and press back, then check the current
 * fragment or destination, the open dialogs, the requested permissions and which ad layout is
 * visible. Host.grant and MainActivity's static flags and ad config choose the branch a button
 * takes.
 */
package pion.tech.numberlocator.framework.presentation.home

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pion.tech.libads.AdsController
import pion.tech.libads.model.ConfigAds
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.inputnumber.InputNumberFragment
import pion.tech.numberlocator.framework.presentation.introfuction.IntroFunctionFragment

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val appRule = AppRule()

    /**
     * Visibility of a view looked up in the activity; the !! fails the test if the id is not in
     * the current layout.
     */
    private fun StartedApp.visibility(id: Int) = activity.findViewById<View>(id)!!.visibility

    /**
     * The rate dialog is recognised among all open dialogs by the presence of the dialog library's
     * btnRate view.
     */
    private fun StartedApp.rateDialogShown() = dialogs.any { it.findViewById<View>(com.test.dialognew.R.id.btnRate) != null }

    @Test
    fun locatorButtonLeadsThroughIntroFunctionToInputNumberAndTheRateDialogComesOnceOnReturn() = StartedApp(home = true).use { app ->
        Host.grant()
        // The new onboarding script must be on for the first tap to pass through IntroFunction
        // before Input number.
        assertTrue(MainActivity.isScriptNewOnboardOn)
        app.click(R.id.btnNumberLocator)
        assertTrue(app.screen is IntroFunctionFragment)
        app.click(R.id.btnNext)
        assertTrue(app.screen is InputNumberFragment)
        app.back()
        assertTrue(app.screen is HomeFragment)
        assertTrue(app.rateDialogShown())
        // The rate dialog is dismissed so the second round can show that it does not return.
        app.dialogs.forEach { it.dismiss() }

        // onboarding is now shown: straight to Input number; no second rate dialog
        app.click(R.id.btnNumberLocator)
        assertTrue(app.screen is InputNumberFragment)
        app.back()
        assertTrue(app.screen is HomeFragment)
        assertTrue(!app.rateDialogShown())
    }

    @Test
    fun locatorButtonWithoutPermissionsAsksAgainUntilRefusedForGoodThenOpensTheAppSettings() = StartedApp(home = true).use { app ->
        MainActivity.isOnBoardShowed = true
        val activity = shadowOf(app.activity)
        // At start the activity itself has asked only for notifications, before Home asks for
        // anything.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), activity.lastRequestedPermission.requestedPermissions.toList())

        app.click(R.id.btnNumberLocator)
        assertTrue(app.screen is HomeFragment)
        val asked = activity.lastRequestedPermission
        val all = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_CONTACTS)
        // Without permissions the tap stays on Home and asks for fine location, coarse location
        // and contacts in one request; the comparison uses sets, so their order is not checked.
        assertEquals(all.toSet(), asked.requestedPermissions.toSet())
        val home = app.screen as HomeFragment
        // All three are denied by calling the fragment's result handler directly with its own
        // request code.
        home.onRequestPermissionsResult(home.REQUEST_NUMBER_LOCATOR, asked.requestedPermissions, IntArray(3) { PackageManager.PERMISSION_DENIED })

        // refused once (a rationale is expected): the system dialog is asked for again
        val packageManager = shadowOf(app.activity.packageManager)
        all.forEach { packageManager.setShouldShowRequestPermissionRationale(it, true) }
        app.click(R.id.btnNumberLocator)
        // A different request object shows that the system dialog was asked for again.
        assertTrue(activity.lastRequestedPermission !== asked)

        // contacts refused for good: the notice dialog, whose contacts row sends to the app's settings screen
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS, false)
        app.click(R.id.btnNumberLocator)
        app.click(R.id.btnReadContact)
        // The contacts row starts the application-details settings activity, and open ads are
        // expected to be blocked at that point.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, activity.nextStartedActivity.action)
        assertTrue(AdsController.blockOpenAds)
    }

    @Test
    fun otherButtonsOpenTheirScreensAndTheAdFollowsTheConfig() = StartedApp(home = true).use { app ->
        assertEquals(View.VISIBLE, app.visibility(R.id.layoutAds))
        assertEquals(View.GONE, app.visibility(R.id.layoutAdsCollapsible))

        // Before Host.grant the My location tap stays on Home; after it, the same tap navigates.
        app.click(R.id.btnMyLocation)
        assertEquals(R.id.homeFragment, app.nav.currentDestination?.id)
        Host.grant()
        app.click(R.id.btnMyLocation)
        assertEquals(R.id.myLocationFragment, app.nav.currentDestination?.id)
        app.back()
        app.click(R.id.btnAreaCode)
        assertEquals(R.id.areaCodeFragment, app.nav.currentDestination?.id)
        app.back()

        // Home's config becomes a collapsible banner. It takes effect only once Home is shown
        // again, so the test leaves through Setting and comes back before checking.
        MainActivity.listConfigAds["Home"] = ConfigAds("Home", true, "banner_collapsible", "admob")
        app.click(R.id.btnSetting)
        assertEquals(R.id.settingFragment, app.nav.currentDestination?.id)
        app.back()
        assertEquals(View.GONE, app.visibility(R.id.layoutAds))
        assertEquals(View.VISIBLE, app.visibility(R.id.layoutAdsCollapsible))
    }

    @Test
    fun backAsksBeforeLeavingTheApp() = StartedApp(home = true).use { app ->
        app.back()
        // Back on Home opens exactly one AlertDialog, and single fails otherwise; its message is
        // the exit string.
        val dialog = app.dialogs.single() as AlertDialog
        assertEquals(app.activity.getString(R.string.dialog_exit_message), dialog.findViewById<TextView>(android.R.id.message)!!.text)
        // The negative button keeps the app open: after app.idle(1) no dialog remains and Home is
        // still shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        app.idle(1)
        assertTrue(app.dialogs.isEmpty())
        assertTrue(app.screen is HomeFragment)
    }
}
