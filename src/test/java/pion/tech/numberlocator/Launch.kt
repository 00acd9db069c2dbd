package pion.tech.numberlocator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import org.junit.Test
import pion.tech.numberlocator.testing.RoomInvalidationService
import pion.tech.numberlocator.testing.SystemLocaleSwitch
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test: starts the app as the launcher does, lets it run, prints the screen shown and its texts and saves a
 * PNG of the window. Its name does not match surefire's default includes, so `mvn test` skips it; run it by name:
 *
 *     mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=10]
 *         [-Dlaunch.png=target/launch/screen.png] [-Dlaunch.steps="click:btnOk,wait:5,type:edtInputNumber=+84812345678"]
 *         [-Dlaunch.grant=true] [-Dlaunch.position=21.03,105.85] [-Dlaunch.contacts="Anna=+84 912 000 111;Bo=0912000222"]
 *         [-Dlaunch.calls="+84912000333;0912000444"]
 *
 * The host is set up first: launch.grant grants the app's permissions, launch.position is the phone's last known
 * position, launch.contacts and launch.calls fill its contacts and call log.
 * launch.steps are done in order after the start, each followed by idling: click:<view id name> clicks the first
 * shown view with that id (click:<id>#n the n-th, from 0), type:<id>=<text> sets an EditText's text, swipe:<id>
 * drags a ViewPager2 on to its next page, wait:<seconds> idles, back presses back. After a step that changes the
 * app locales, the system's part of the change is done (the activity is relaunched in the new locale).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class Launch {

    /**
     * idleFor moves the fake clock on and runs main-looper tasks as they fall due; it does not
     * wait for other threads.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun visibleTexts(v: View, out: MutableList<String>) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) out += "${v.javaClass.simpleName}(${idName(v)}): ${v.text}"
        if (v is ViewGroup) for (i in 0 until v.childCount) visibleTexts(v.getChildAt(i), out)
    }

    /**
     * Ids without a resource entry print as "#<number>"; views without an id print as "-".
     */
    private fun idName(v: View) =
        if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#${v.id}") else "-"

    /** The shown view with that id name; `<id>#n`: the n-th of them (0-based, in layout order). */
    private fun find(v: View, name: String): View? = all(v, name.substringBefore('#')).getOrNull(name.substringAfter('#', "0").toInt())

    /**
     * Depth-first, so matches come in layout order, which is what the "#n" index in find counts.
     */
    private fun all(v: View, name: String): List<View> =
        (if (v.isShown && v.id != View.NO_ID && idName(v) == name) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it), name) } else emptyList())

    /**
     * The activity's window first, then the window of each dialog still showing.
     */
    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.window?.decorView }

    private fun step(activity: Activity, step: String) {
        // limit = 2 keeps any later colons in the argument; a step without a colon, such as
        // "back", gets an empty argument.
        val (kind, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        // click searches the roots in reverse, so a dialog on top wins over the activity; type and
        // swipe take the first match from the activity's window on.
        when (kind) {
            "click" -> (roots(activity).reversed().firstNotNullOfOrNull { find(it, arg) } ?: error("no shown view $arg")).performClick()
            "type" -> arg.split("=", limit = 2).let { (id, text) ->
                (roots(activity).firstNotNullOfOrNull { find(it, id) } as EditText).setText(text)
            }
            "swipe" -> (roots(activity).firstNotNullOfOrNull { find(it, arg) } as ViewPager2).run {
                // Drags by 80% of the width toward the next page: leftward in a left-to-right
                // layout, rightward in a right-to-left one.
                beginFakeDrag(); fakeDragBy(if (layoutDirection == View.LAYOUT_DIRECTION_RTL) width * 0.8f else -width * 0.8f); endFakeDrag()
            }
            "back" -> (activity as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
            "wait" -> repeat(arg.toInt() * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100) }
            else -> error("unknown step $step")
        }
        // Two fake seconds after every step let posted work and animations run before the next
        // step.
        idle(2)
    }

    private fun report(activity: Activity, png: File) {
        // Null when the activity is not an AppCompatActivity or has no fragment in that container.
        val host = (activity as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(R.id.fragmentContainerMain)
        // The nav host's primary navigation fragment is the screen shown at the moment.
        val screen = host?.childFragmentManager?.primaryNavigationFragment
        println("Launch: ${activity.javaClass.name} ${(activity as? AppCompatActivity)?.lifecycle?.currentState}, " +
            "screen ${screen?.javaClass?.simpleName}, locales=${activity.resources.configuration.locales}, os.arch=${System.getProperty("os.arch")}")
        roots(activity).forEach { root -> mutableListOf<String>().also { visibleTexts(root, it) }.forEach { println("  $it") } }
        // Only the activity's window is drawn; dialogs show up in the printed texts but not in the
        // PNG.
        val root = activity.window.decorView.rootView
        // createBitmap throws on a zero width or height, so the window must be laid out by now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.parentFile!!.mkdirs()
        // compress returning false fails the run instead of leaving an empty file.
        png.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("Launch: screenshot $png ${bitmap.width}x${bitmap.height}")
    }

    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        RoomInvalidationService.register(app)
        // A missing property reads as false, so permissions are granted only with
        // launch.grant=true.
        if (System.getProperty("launch.grant").toBoolean()) Host.grant()
        // Needs "lat,lng"; a value with one part fails the destructuring, and parts after the
        // second are ignored.
        System.getProperty("launch.position")?.split(",")?.let { (lat, lng) -> Host.position(lat.toDouble(), lng.toDouble()) }
        // Called even without properties, so both providers always exist; entries without "=" are
        // dropped, and a name ends at its first "=".
        Host.phoneBook(
            System.getProperty("launch.contacts").orEmpty().split(";").filter { "=" in it }.map { it.substringBefore("=") to it.substringAfter("=") },
            System.getProperty("launch.calls").orEmpty().split(";").filter { it.isNotBlank() }
        )
        val seconds = System.getProperty("launch.seconds", "10").toLong()
        val png = File(System.getProperty("launch.png", "target/launch/screen.png")).absoluteFile
        // Resolved from the manifest the way the launcher does; fails if the package has no
        // launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher activity")
        println("Launch: $intent")
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            idle(seconds)
            // Compared after each step, so the system's part of a locale change is done only when
            // a step changed the app locales.
            var locales = AppCompatDelegate.getApplicationLocales()
            System.getProperty("launch.steps").orEmpty().split(",").filter { it.isNotBlank() }.forEach { s ->
                scenario.onActivity { step(it, s.trim()) }
                if (AppCompatDelegate.getApplicationLocales() != locales) {
                    locales = AppCompatDelegate.getApplicationLocales()
                    SystemLocaleSwitch.applyApplicationLocales()
                    idle(2)
                }
            }
            scenario.onActivity { report(it, png) }
        }
    }
}
