package pion.tech.numberlocator.framework.presentation.splash

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import java.time.Duration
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
import pion.tech.numberlocator.util.PrefUtil

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val appRule = AppRule()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the app as the launcher does; returns the destination shown after each of [seconds] in turn. */
    private fun start(vararg seconds: Long, check: () -> Unit = {}): List<Int?> {
        val app = RuntimeEnvironment.getApplication()
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)).use { scenario ->
            val destinations = seconds.map { s ->
                idle(s)
                var destination: Int? = null
                scenario.onActivity { destination = navHost(it).navController.currentDestination?.id }
                destination
            }
            check()
            return destinations
        }
    }

    private fun navHost(activity: Activity) = (activity as AppCompatActivity).supportFragmentManager
        .findFragmentById(R.id.fragmentContainerMain) as NavHostFragment

    @Test
    fun firstStartGoesThroughTheSplashAdsToTheLanguageScreen() {
        assertEquals(listOf(R.id.languageFragment), start(15) {
            // the splash asked for its ads (each answered "no fill") before going on
            assertEquals(StateLoadAd.FAILED, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        })
    }

    @Test
    fun startRightAfterALanguageChangeFromSettingsGoesHome() {
        PrefUtil.isChangeLanguageFromSetting = true
        assertEquals(listOf(R.id.homeFragment), start(15))
        assertEquals(false, PrefUtil.isChangeLanguageFromSetting)
    }

    @Test
    fun purchaseSkipsTheSplashAdsAndGoesHome() {
        IAPConnector.onPurchased(ProductModel("iapremove", null))
        assertEquals(listOf(R.id.homeFragment), start(5) {
            assertEquals(StateLoadAd.NULL, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        })
        assertTrue(PrefUtil.isPremium)
    }

    @Test
    fun offlineTheSplashGoesOnWithoutAds() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(listOf(R.id.languageFragment), start(5) {
            assertEquals(StateLoadAd.NULL, AdsController.instance.checkAdsState("AM_Splash_interstitial"))
        })
    }
}
