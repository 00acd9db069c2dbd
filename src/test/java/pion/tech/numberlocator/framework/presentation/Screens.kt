package pion.tech.numberlocator.framework.presentation

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import java.time.Duration
import java.util.concurrent.CompletableFuture
import org.json.JSONArray
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.di.RoomModule
import pion.tech.numberlocator.util.PrefUtil

/** Idles the main looper in steps, giving the app's IO threads as much real time, until [done] holds or [seconds] pass. */
fun idleUntil(seconds: Int = 10, done: () -> Boolean = { false }): Boolean {
    // seconds * 20 rounds: with the default 10 that is 200 rounds, each 50 ms of fake time and
    // then 50 ms of real sleep.
    repeat(seconds * 20) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    // Checked once more after the last round, so work ending in the final sleep still counts.
    return done()
}

val MainActivity.screen: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Starts the app as the launcher does, back from a language change (so the splash goes to Home), and once the
 * country data is in Room and remote config is done, opens [destination] by the nav graph id Home's button leads to.
 */
fun openScreen(destination: Int): ActivityScenario<MainActivity> {
    val app = RuntimeEnvironment.getApplication()
    // Set before the launch, so the splash goes to Home.
    PrefUtil.isChangeLanguageFromSetting = true
    val scenario = ActivityScenario.launch<MainActivity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    // The splash is done when Room holds as many countries as allFlags.json lists.
    val countries = JSONArray(app.assets.open("allFlags.json").reader().readText()).length()
    val flags = RoomModule.provideCountryWithFlagsDatabase(RoomModule.provideDatabase(app))
    // The count runs on the common pool, off the main thread, where Room does not run queries.
    check(idleUntil {
        MainActivity.remoteConfigState.value == MainActivity.Companion.RemoteConfigState.DONE &&
            CompletableFuture.supplyAsync { flags.getAllCountriesWithFlag().size }.get() == countries
    }) { "the splash did not load the data" }
    // Navigates by destination id, as Home's buttons do.
    scenario.onActivity { it.navHost.navigate(destination) }
    // One second for the opened screen to come up.
    idleUntil(1)
    return scenario
}

/** Runs [check] on the screen at [destination], opened as [openScreen] does, then closes the app. */
@Suppress("UNCHECKED_CAST")
fun <T : Fragment> onScreen(destination: Int, check: (T) -> Unit) {
    // use closes the scenario even when check fails.
    openScreen(destination).use { scenario -> scenario.onActivity { check(it.screen as T) } }
}
