/*
 * Robolectric tests of where a cold start lands. A first start passes the splash ads, which the
 * AdMob stub answers with no fill, and reaches the language screen. A start right after a language
 * change in settings goes home. A purchase made before launch goes home with the splash
 * interstitial still in state `NULL`. An offline start goes on to the language screen, also with
 * that state still `NULL`.
 */
package pion.tech.numberlocator.framework.presentation.splash

import android.net.ConnectivityManager
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.libads.AdsController
import pion.tech.libads.utils.StateLoadAd
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.R
import pion.tech.numberlocator.StartedApp
import pion.tech.numberlocator.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val appRule = AppRule()

    @Test
    fun firstStartGoesThroughTheSplashAdsToTheLanguageScreen() {
        // The splash interstitial ends in `FAILED` because every stubbed load answers no fill.
        StartedApp().use { app ->
            assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
            // the splash asked for its ads (each answered "no fill") before going on
            assertEquals(StateLoadAd.FAILED, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        }
    }

    @Test
    fun startRightAfterALanguageChangeFromSettingsGoesHome() {
        StartedApp(home = true).use { app -> assertEquals(R.id.homeFragment, app.nav.currentDestination?.id) }
        // The settings language-change flag is cleared once that start has used it.
        assertEquals(false, PrefUtil.isChangeLanguageFromSetting)
    }

    @Test
    fun purchaseSkipsTheSplashAdsAndGoesHome() {
        // The purchase is recorded before launch, so the app is already premium when the splash
        // runs.
        IAPConnector.onPurchased(ProductModel("iapremove", null))
        StartedApp().use { app ->
            assertEquals(R.id.homeFragment, app.nav.currentDestination?.id)
            // The state here is `NULL`, not the `FAILED` that a requested no-fill leaves behind.
            assertEquals(StateLoadAd.NULL, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        }
        assertTrue(PrefUtil.isPremium)
    }

    @Test
    fun offlineTheSplashGoesOnWithoutAds() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Without an active network, the splash still goes on to the language screen, with the ad
        // state left at `NULL`.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        StartedApp().use { app ->
            assertEquals(R.id.languageFragment, app.nav.currentDestination?.id)
            assertEquals(StateLoadAd.NULL, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        }
    }
}
