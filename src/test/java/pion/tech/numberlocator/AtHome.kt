package pion.tech.numberlocator

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import pion.tech.numberlocator.util.PrefUtil
import java.time.Duration

/**
 * The app started as the launcher starts it, idled through the splash to Home: after a language change from the
 * settings (the state set here) the splash goes straight to Home.
 */
class AtHome : AutoCloseable {
    private val scenario: ActivityScenario<Activity>
    lateinit var activity: AppCompatActivity

    init {
        PrefUtil.isChangeLanguageFromSetting = true
        val app = RuntimeEnvironment.getApplication()
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        idle(12)
        scenario.onActivity { activity = it as AppCompatActivity }
    }

    val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
    val nav get() = NavHostFragment.findNavController(host)
    val screen get() = host.childFragmentManager.primaryNavigationFragment
    val dialogs get() = ShadowDialog.getShownDialogs().filter { it.isShowing }

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Clicks the shown view with that id, on top first (dialogs, then the screen), and lets the app run. */
    fun click(id: Int) {
        (dialogs.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView)
            .firstNotNullOf { it.findViewById<View>(id)?.takeIf(View::isShown) }.performClick()
        idle(2)
    }

    fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        idle(2)
    }

    override fun close() = scenario.close()
}
