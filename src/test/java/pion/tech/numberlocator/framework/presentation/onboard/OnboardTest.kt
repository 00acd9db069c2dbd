/*
 * Robolectric tests that drive onboarding through a launched app (`StartedApp`). The first test
 * walks the whole first run: pick a language, relaunch in it, go through the five onboarding
 * pages, take the version with ads, and reach home. The second checks going back between pages.
 * The third checks that the no-ads choice stays put until the stubbed `IAPConnector` reports a
 * purchase. Premium and language state live in the globals `PrefUtil`, `Constant` and
 * `AdsConstant`, and the purchase state lives in the `IAPConnector` object.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.language.LanguageFragment
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class OnboardTest {
    @get:Rule val appRule = AppRule()

    /**
     * Gives the locale codes of the selected rows, in list order, or an empty list when nothing is
     * picked. After French and then German are clicked it reads `["de"]`, so a new pick replaces
     * the old one.
     */
    private val LanguageFragment.picked get() = adapter.currentList.filter { it.isSelected }.map { it.localeCode }
    /**
     * Gives the zero-based `ViewPager` index. It throws a `ClassCastException` if the current
     * screen is not `OnboardFragment`.
     */
    private val StartedApp.page get() = (screen as OnboardFragment).binding.viewPager.currentItem

    /** A user's swipe on to the next page. */
    private fun StartedApp.swipe() {
        (screen as OnboardFragment).binding.viewPager.run { beginFakeDrag(); fakeDragBy(-width * 0.8f); endFakeDrag() }
        // The drag moves left by 80% of the pager width, which is far enough to go to the next
        // page. The looper is then idled before anyone reads `page`.
        idle(2)
    }

    @Test
    fun firstRun_languageThenTheFivePagesThenIncludeAds_reachesHome() = StartedApp().use { app ->
        assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
        val language = app.screen as LanguageFragment
        // every language by its name, none picked; the preview is the current language's; OK waits for a pick
        assertEquals(27, language.adapter.currentList.size)
        assertTrue(language.picked.isEmpty())
        assertEquals("Example", language.binding.txvTittle.text.toString())
        assertFalse(language.binding.btnOk.isShown)

        app.clickLanguage("Français")
        // `currentList` only changes after the adapter publishes its new list, so the test waits
        // here before it asserts.
        app.until { language.picked == listOf("fr") }
        assertEquals(listOf("fr"), language.picked)
        assertEquals("Exemple", language.binding.txvTittle.text.toString())
        app.clickLanguage("Deutsch")
        app.until { language.picked == listOf("de") }
        assertEquals(listOf("de"), language.picked)
        assertEquals("Beispiel", language.binding.txvTittle.text.toString())
        // Pressing OK sets the app-wide locale through `AppCompatDelegate` and raises the
        // first-open flag that the relaunch checks below.
        app.click(R.id.btnOk)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(PrefUtil.isChangeLanguageFromFirstOpen)

        // relaunched in German: the language screen covers the preload with a dialog, then onboarding opens
        app.applyLocales()
        assertEquals("de", app.locale)
        assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
        // Right after the relaunch, exactly one dialog covers the language screen.
        assertEquals(1, app.dialogs.size)
        app.idle(4)
        assertEquals(R.id.onboardFragment, app.nav.currentDestination?.id)
        assertTrue(app.dialogs.isEmpty())
        // The relaunch clears the first-open flag, so it only takes effect once.
        assertFalse(PrefUtil.isChangeLanguageFromFirstOpen)

        // Two presses of Next go from page 0 to page 2.
        app.click(R.id.btnNext)
        app.click(R.id.btnNext)
        assertEquals(2, app.page)
        app.swipe() // page 3 is a full-screen ad with no buttons
        // Page 3 has no buttons, so the swipe reaches it, and Next from there lands on the last
        // page, 4.
        app.click(R.id.btnNext)
        assertEquals(4, app.page)
        app.click(R.id.btnIncludeAdsVersion)
        app.click(R.id.btnApply)
        app.idle(8)
        assertEquals(R.id.homeFragment, app.nav.currentDestination?.id)
        // Splash stays under home on the back stack, and the German locale survives to the end.
        assertEquals(R.id.splashFragment, app.nav.previousBackStackEntry?.destination?.id)
        assertEquals("de", app.locale)
    }

    @Test
    fun pagesGoBack_andBackKeepsTheUserOnOnboarding() = StartedApp().use { app ->
        app.clickLanguage("English")
        app.click(R.id.btnOk)
        app.click(R.id.btnNext)
        app.click(R.id.btnPrevious)
        assertEquals(0, app.page)
        // Back on page 0 does not leave onboarding.
        app.back()
        assertEquals(R.id.onboardFragment, app.nav.currentDestination?.id)
        (app.screen as OnboardFragment).binding.viewPager.setCurrentItem(4, false)
        app.idle(1)
        // Cancel on the last page goes back to page 3.
        app.click(R.id.btnCancel)
        assertEquals(3, app.page)
    }

    @Test
    fun noAdsVersion_withoutPurchaseStays_aPurchaseMakesPremiumAndRestartsTheTask() = StartedApp().use { app ->
        app.clickLanguage("English")
        app.click(R.id.btnOk)
        (app.screen as OnboardFragment).binding.viewPager.setCurrentItem(4, false)
        app.idle(1)
        app.click(R.id.btnNoAdVersion)
        app.click(R.id.btnApply)
        // With the billing stub nothing can be bought, so Apply leaves the user on page 4 with no
        // premium flag set and no activity started.
        app.idle(5)
        assertEquals(R.id.onboardFragment, app.nav.currentDestination?.id)
        assertEquals(4, app.page)
        assertFalse(PrefUtil.isPremium || Constant.isPremium || AdsConstant.isPremium)
        assertNull(shadowOf(app.activity).nextStartedActivity)

        // This call records the product, posts `true` to the purchase `LiveData` and calls each
        // listener's `subscribeSuccess`. The posted value only arrives after the main looper runs,
        // which is why `idle(1)` follows.
        IAPConnector.onPurchased(ProductModel("iapremove", "$1.99"))
        app.idle(1)
        assertTrue(PrefUtil.isPremium && Constant.isPremium && AdsConstant.isPremium)
        val restart = shadowOf(app.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        // Masking with `FLAG_ACTIVITY_CLEAR_TASK` checks that one bit alone, whatever other flags
        // the restart intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
