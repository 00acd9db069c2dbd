/*
 * Robolectric tests for the language picker on a fixed portrait phone configuration. The app shows
 * the picker on first open before onboarding, and the settings screen opens it again. The two
 * entries differ in whether back works and where a confirmed choice leads. The tests read the
 * fragment's binding and adapter, the application locales, and the PrefUtil flags that record
 * where a change came from.
 */
package pion.tech.numberlocator.framework.presentation.language

import androidx.appcompat.app.AppCompatDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pion.tech.libads.model.ConfigAds
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class LanguageTest {
    @get:Rule val appRule = AppRule()

    /**
     * Casts the current screen, so any access fails with a ClassCastException when another
     * fragment is shown.
     */
    private val StartedApp.language get() = screen as LanguageFragment

    @Test
    fun firstOpen_backStays_andTheSameLanguageGoesStraightToOnboarding() = StartedApp().use { app ->
        app.back()
        assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
        assertFalse(app.language.binding.btnBack.hasOnClickListeners())

        app.clickLanguage("English")
        app.click(R.id.btnOk)
        assertEquals(R.id.onboardFragment, app.nav.currentDestination?.id)
        // Confirming English, the same language, leaves the application locales empty and sets
        // neither PrefUtil flag.
        assertTrue(AppCompatDelegate.getApplicationLocales().isEmpty)
        assertFalse(PrefUtil.isChangeLanguageFromFirstOpen || PrefUtil.isChangeLanguageFromSetting)
    }

    @Test
    fun languageAdOff_theFirstPickWaitsBehindTheUpdateDialog_laterPicksShowAtOnce() = StartedApp().use { app ->
        MainActivity.listConfigAds["Language"] = ConfigAds("Language", isOn = false, type = "native")
        app.clickLanguage("Français")
        // The first pick opens one dialog, and the title stays in English until app.idle(3) lets
        // the dialog close.
        assertEquals(1, app.dialogs.size)
        assertEquals("Example", app.language.binding.txvTittle.text.toString())
        app.idle(3)
        assertTrue(app.dialogs.isEmpty())
        assertEquals("Exemple", app.language.binding.txvTittle.text.toString())
        // Waits until the rebuilt list has a selection, then expects French to be the only
        // selected item.
        app.until { app.language.adapter.currentList.any { it.isSelected } }
        assertEquals(listOf("fr"), app.language.adapter.currentList.filter { it.isSelected }.map { it.localeCode })

        // A later pick changes the title at once, with no dialog.
        app.clickLanguage("Deutsch")
        assertTrue(app.dialogs.isEmpty())
        assertEquals("Beispiel", app.language.binding.txvTittle.text.toString())
    }

    @Test
    fun fromSettings_backReturns_andAChangeGoesBackThroughTheSplashToHomeInTheNewLocale() {
        PrefUtil.isChangeLanguageFromSetting = true // the state a change from the settings leaves: the start goes to Home
        StartedApp().use { app ->
            assertEquals(R.id.homeFragment, app.nav.currentDestination?.id)
            app.click(R.id.btnSetting)
            app.click(R.id.btnLanguage)
            assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
            app.back()
            assertEquals(R.id.settingFragment, app.nav.currentDestination?.id)

            app.click(R.id.btnLanguage)
            app.clickLanguage("Français")
            app.click(R.id.btnOk)
            // Confirming from settings keeps the settings flag set and the first-open flag clear
            // until the restart.
            assertTrue(PrefUtil.isChangeLanguageFromSetting)
            assertFalse(PrefUtil.isChangeLanguageFromFirstOpen)
            // applyLocales hands the new locale to the activity, and app.idle(12) lets the app
            // pass back through the splash to Home, after which the settings flag is expected to
            // be clear.
            app.applyLocales()
            app.idle(12)
            assertEquals(R.id.homeFragment, app.nav.currentDestination?.id)
            assertEquals(R.id.splashFragment, app.nav.previousBackStackEntry?.destination?.id)
            assertEquals("fr", app.locale)
            assertFalse(PrefUtil.isChangeLanguageFromSetting)
        }
    }
}
