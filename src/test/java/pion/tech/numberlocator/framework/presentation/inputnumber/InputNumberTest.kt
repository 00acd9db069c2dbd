/*
 * Robolectric tests for the Input number screen, reached from Home with permissions granted and
 * onboarding marked as shown. They check how the search button handles a too-short number and a
 * full one. They also check how the contacts button requests permission; the result of that
 * request is delivered by calling the activity's onRequestPermissionsResult directly.
 */
package pion.tech.numberlocator.framework.presentation.inputnumber

import android.Manifest
import android.content.pm.PackageManager
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.numberlist.NumberListFragment

@RunWith(RobolectricTestRunner::class)
class InputNumberTest {
    @get:Rule val appRule = AppRule()

    /**
     * Grants permissions before the app starts and marks onboarding as shown, so the locator
     * button goes straight to Input number. The assert fails at once if any other screen opened.
     */
    private fun atInputNumber() = Host.grant().let { StartedApp(home = true) }.apply {
        MainActivity.isOnBoardShowed = true
        click(R.id.btnNumberLocator)
        assertTrue(screen is InputNumberFragment)
    }

    @Test
    fun searchTakesTheNumberToTheLocatorAndAShortOneShowsTheToast() = atInputNumber().use { app ->
        val input = app.activity.findViewById<EditText>(R.id.edtInputNumber)!!
        // A four-digit number is refused with a toast, and the screen stays where it is.
        input.setText("1234")
        app.click(R.id.btnSearch)
        assertEquals("We cant find any phone number like this", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen is InputNumberFragment)

        input.setText("+84812345678")
        app.click(R.id.btnSearch)
        // app.idle(8) lets the navigation finish; the number reaches the locator unchanged, plus
        // included, as the "number" argument.
        app.idle(8)
        assertEquals(R.id.numberLocatorFragment, app.nav.currentDestination?.id)
        assertEquals("+84812345678", app.nav.currentBackStackEntry?.arguments?.getString("number"))
    }

    @Test
    fun contactsAsksForTheContactsPermissionThenOpensTheNumberListOnlyWhenGranted() = atInputNumber().use { app ->
        shadowOf(app.activity.application).denyPermissions(Manifest.permission.READ_CONTACTS)
        app.click(R.id.btnContact)
        assertTrue(app.screen is InputNumberFragment)
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions.toList())

        // An empty result, with no permissions and no grants, leaves the screen as it is.
        app.activity.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0)) // cancelled
        app.idle(2)
        assertTrue(app.screen is InputNumberFragment)
        // Only a result that grants READ_CONTACTS for the same request code opens the number list.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        app.idle(2)
        assertTrue(app.screen is NumberListFragment)
    }
}
