package pion.tech.numberlocator

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pion.tech.numberlocator.testing.SystemLocaleSwitch
import pion.tech.numberlocator.util.PrefUtil
import java.time.Duration

/**
 * The app started as the launcher starts it, idled through the splash: to the language screen on a first open, or,
 * with [home], to Home, as the splash goes right after a language change from the settings (the state set here).
 */
class StartedApp(home: Boolean = false) : AutoCloseable {
    private val app = RuntimeEnvironment.getApplication()
    private val scenario: ActivityScenario<Activity>

    init {
        // Set before the launch, so the splash reads it as it starts.
        if (home) PrefUtil.isChangeLanguageFromSetting = true
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        // Twelve fake seconds to get through the splash and its loading.
        idle(12)
    }

    /** The current activity: a new one after a relaunch. */
    val activity: AppCompatActivity get() {
        // onActivity runs its block before returning, so current is set by the next line.
        lateinit var current: Activity
        scenario.onActivity { current = it }
        return current as AppCompatActivity
    }
    val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
    val nav get() = NavHostFragment.findNavController(host)
    val screen get() = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * Only dialogs still showing; shown dialogs that were dismissed since are left out.
     */
    val dialogs get() = ShadowDialog.getShownDialogs().filter { it.isShowing }
    val locale: String get() = activity.resources.configuration.locales[0].language

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lets the app run until [done] holds, waiting in real time for work on other threads (a list's diff). */
    fun until(done: () -> Boolean) {
        // Five real seconds at most; if done never holds it returns anyway, and the caller's
        // assertion reports it.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            // idle runs the tasks due now without moving the clock on, so only the real sleep lets
            // time pass.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * getGlobalVisibleRect is false for views wholly off screen, which leaves out a pager's other
     * pages.
     */
    private fun shown(v: View, match: (View) -> Boolean): List<View> =
        (if (v.isShown && v.getGlobalVisibleRect(Rect()) && match(v)) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it), match) } else emptyList())

    /** Clicks the view with that id that is on screen (on a pager: its current page), dialogs on top first; lets the app run. */
    fun click(id: Int) {
        (dialogs.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView)
            .firstNotNullOf { window -> shown(window) { it.id == id }.firstOrNull() }.performClick()
        // Two fake seconds for what the click starts.
        idle(2)
    }

    /** Clicks the row of the language list that shows that name. */
    fun clickLanguage(name: String) {
        (shown(activity.window.decorView) { it is TextView && it.text == name }.single().parent as View).performClick()
        // single() fails if that name is shown zero times or more than once; the clickable row is
        // the text's parent.
        idle(2)
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle(2)
    }

    /** The system's part of an app-locale change: the activity is relaunched in the new locale. */
    fun applyLocales() {
        SystemLocaleSwitch.applyApplicationLocales()
        // One fake second for the relaunched activity to come up.
        idle(1)
    }

    override fun close() = scenario.close()
}
