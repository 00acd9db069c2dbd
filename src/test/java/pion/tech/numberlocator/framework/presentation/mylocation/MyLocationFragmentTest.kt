/*
 * Robolectric tests for the My location screen, opened through onScreen after Host.grant and, when
 * a position is given, after Host.position. They read six text views in order: latitude,
 * longitude, address, city, country and region. They check the copy buttons against the clipboard
 * and the toasts, the ERROR_STRING shown in every field when there is no position, and the reload
 * button's toasts while a lookup runs. Before values are compared, idleUntil waits for the
 * geocoded country to appear.
 */
package pion.tech.numberlocator.framework.presentation.mylocation

import android.content.ClipboardManager
import androidx.core.content.getSystemService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.idleUntil
import pion.tech.numberlocator.framework.presentation.onScreen

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port-xhdpi")
class MyLocationFragmentTest {
    @get:Rule
    val appRule = AppRule()

    /**
     * A null position leaves Host without a location, which is the case the no-position tests
     * need.
     */
    private fun open(position: Pair<Double, Double>?, check: (MyLocationFragment) -> Unit) {
        Host.grant()
        position?.let { (lat, lng) -> Host.position(lat, lng) }
        onScreen(R.id.myLocationFragment, check)
    }

    private val MyLocationFragment.values
        get() = binding.run { listOf(txvLatitude, txvLongitude, txvAddress, txvCity, txvCountry, txvRegion).map { it.text.toString() } }

    /**
     * Fails unless idleUntil sees the country text reach the given value.
     */
    private fun MyLocationFragment.waitForCountry(country: String) = assertTrue(idleUntil { binding.txvCountry.text == country })

    @Test
    fun showsPositionAndGeocodedAddressAndCopiesEachValue() = open(21.0245 to 105.8412) { screen ->
        screen.waitForCountry("Vietnam")
        // The region is empty because the geocoded result for this point carries none.
        assertEquals(listOf("21.0245", "105.8412", "Hanoi, Vietnam", "Hanoi", "Vietnam", ""), screen.values)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService<ClipboardManager>()!!
        with(screen.binding) {
            // values has six entries but there are five buttons, so zip pairs each copy button
            // with its own field and leaves the region out.
            listOf(btnCopyLatitude, btnCopyLongitude, btnCopyAddress, btnCopyCity, btnCopyCountry)
                .zip(screen.values).forEach { (button, value) ->
                    button.performClick()
                    assertEquals(value, clipboard.primaryClip!!.getItemAt(0).text)
                    assertEquals("Coppied", ShadowToast.getTextOfLatestToast())
                }
            ShadowToast.reset()
            btnCopyRegion.performClick() // the geocoder gave no region: nothing to copy
            // The clipboard still holds the country from the last copy, and no toast appears.
            assertEquals("Vietnam", clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals(0, ShadowToast.shownToastCount())
        }
    }

    @Test
    fun withoutPositionShowsNaAndReloadTriesAgain() = open(null) { screen ->
        idleUntil(2)
        assertEquals(List(6) { screen.ERROR_STRING }, screen.values)
        // A position exists only from now on, so the reload has to fetch it again.
        Host.position(21.0245, 105.8412)
        screen.binding.btnReset.performClick()
        assertEquals("Getting location data...", ShadowToast.getTextOfLatestToast())
        screen.waitForCountry("Vietnam")
    }

    @Test
    fun reloadReadsTheNewPositionAndSaysGettingDataWhileRunning() = open(21.0245 to 105.8412) { screen ->
        screen.waitForCountry("Vietnam")
        Host.position(48.8566, 2.3522)
        screen.binding.btnReset.performClick()
        assertEquals("Getting location data...", ShadowToast.getTextOfLatestToast())
        // The second tap comes one clock-second later, while the first lookup is still running,
        // and is answered with a different toast.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        screen.binding.btnReset.performClick()
        assertEquals("Getting data!", ShadowToast.getTextOfLatestToast())
        screen.waitForCountry("France")
        assertEquals(listOf("48.8566", "2.3522", "Paris, France", "Paris", "France", ""), screen.values)
    }

    @Test
    fun backGoesThroughTheInterstitialToThePreviousScreen() = open(null) { screen ->
        val nav = (screen.requireActivity() as MainActivity).navHost
        screen.binding.btnBack.performClick()
        // idleUntil(3) gives the interstitial step time to pass before Home is expected.
        assertTrue(idleUntil(3) { nav.currentDestination?.id == R.id.homeFragment })
    }
}
