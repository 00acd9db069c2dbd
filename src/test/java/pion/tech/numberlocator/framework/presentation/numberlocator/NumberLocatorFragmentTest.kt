/*
 * Robolectric tests for the number locator. They cover placing a number's pin, naming its country
 * and carrier, storing it in Room and reading it back, gating a search behind a reward, completing
 * a local number with a dialling code, distances for contacts, and falling back to the number's
 * cities. Each test starts MainActivity from its launcher intent with frames paused and waits
 * until the splash has put the VN rows into Room. It then navigates to the locator with a "number"
 * argument. The app works on its own threads, so until polls while idling the main looper in
 * steps, and io runs Room queries off the main thread.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.app.Dialog
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pion.tech.libads.model.ConfigAds
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.Host
import pion.tech.numberlocator.R
import pion.tech.numberlocator.database.entites.PhoneNumberLocated
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.di.RoomModule

@RunWith(RobolectricTestRunner::class)
class NumberLocatorFragmentTest {
    @get:Rule val appRule = AppRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks RoomModule again instead of the test holding a database.
     */
    private val db get() = RoomModule.provideDatabase(app)

    /** Idles the main looper [step] ms at a time (0: not at all) while the app's threads work, until [done] gives a value. */
    private fun <T : Any> until(what: String, step: Long = 100, done: () -> T?): T {
        // At most 1000 rounds, each a 20 ms sleep plus the given step of looper time, before the
        // timeout error.
        repeat(1000) {
            done()?.let { return it }
            if (step > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** Room refuses queries on the main thread. */
    private fun <T> io(query: () -> T): T = CompletableFuture.supplyAsync(query).get(10, TimeUnit.SECONDS)

    private fun stored(number: String) = io<PhoneNumberLocated?> { RoomModule.providePhoneLocatedDatabase(db).getLocatedByNumber(number) }

    /** Starts the app from its launcher intent and, once the splash has the country data in Room (loaded on its own
     *  threads; the clock stands meanwhile, so the splash's ad waits are still ahead), opens the locator with the number
     *  as Input number does. Frames wait for the clock: the splash's loading animation never ends. */
    private fun open(number: String): NumberLocatorFragment {
        ShadowChoreographer.setPaused(true)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).create().start().resume().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
        // Step 0 keeps the clock still while polling; both the city row and the flag row for VN
        // must be non-null.
        until("country data", step = 0) {
            io { listOf<Any?>(RoomModule.provideCountryWithCitiesDatabase(db).getCountryWithCityByID("VN"),
                RoomModule.provideCountryWithFlagsDatabase(db).getCountryWithFlagByID("VN")) }.takeIf { null !in it }
        }
        host.navController.navigate(R.id.numberLocatorFragment, bundleOf("number" to number))
        // The fragment appears only after the looper runs, so the primary navigation fragment is
        // polled until it is the locator.
        return until("locator") { host.childFragmentManager.primaryNavigationFragment as? NumberLocatorFragment }
    }

    /** The number's pin once it is on the map (the user's own marker aside). */
    private fun NumberLocatorFragment.pin(after: Any? = null): LatLng = until("pin") {
        // The marker must differ from after and its position must match a marker on the map, so a
        // marker that is set but not yet drawn is not taken.
        marker?.takeIf { it !== after }?.position?.takeIf { p -> mGoogleMap?.markers.orEmpty().any { it.position == p } }
    }

    private fun NumberLocatorFragment.search(number: String): LatLng {
        // The current marker is passed to pin, so the wait ends only when a new one appears.
        val before = marker
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the search button ignores taps within 0.5 s of start
        binding.edtInputNumber.setText(number)
        binding.btnSearch.performClick()
        return pin(before)
    }

    /**
     * Location.distanceBetween writes metres into the one-element array; dividing by 1000 gives
     * kilometres.
     */
    private fun km(a: LatLng, b: LatLng) =
        FloatArray(1).also { Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, it) }[0] / 1000

    /**
     * The !! and [0] fail the test when the geocoder finds no place for the point.
     */
    private fun countryAt(p: LatLng) = Geocoder(app).getFromLocation(p.latitude, p.longitude, 1)!![0].countryCode

    @Test
    fun vietnameseNumberIsPlacedNamedAndStoredThenReadBackFromRoom() {
        Host.grant()
        Host.position(21.03, 105.85)
        val locator = open("+84812345678")

        val pin = locator.pin()
        assertEquals("Vietnam", locator.binding.txvCountry.text)
        assertEquals("Vinaphone", locator.binding.txvNetworkOperatorName.text)
        assertEquals(70, locator.binding.progressAccuracy.progress)
        // The pin must lie within about 5 km of the user, with 0.1 km of slack.
        assertTrue(km(pin, locator.userPosition!!) <= 5.1)
        val saved = until("saved") { stored("+84812345678") }
        // The saved row keeps the country code and the pin's exact coordinates.
        assertEquals(listOf("VN", pin.latitude, pin.longitude), listOf(saved.countryCode, saved.lat, saved.lng))

        // a second search places it where Room has it, not at a new random point
        assertEquals(pin, locator.search("+84812345678"))

        locator.binding.btnQuest.performClick()
        // The help dialog shows MainActivity.infoUpdate as its message.
        assertEquals(MainActivity.infoUpdate, ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text)

        locator.binding.btnCancelSearch.performClick()
        // After cancel and a second of looper time, the text and the country label are reset and
        // every marker is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", locator.binding.edtInputNumber.text.toString())
        assertEquals(app.getString(R.string.input_number), locator.binding.txvCountry.text)
        assertTrue(locator.mGoogleMap!!.markers.isEmpty())
    }

    @Test
    fun withTheRewardConfigANewNumberIsSearchedOnlyOnceTheRewardIsWatched() {
        Host.grant()
        Host.position(21.03, 105.85)
        val locator = open("+84812345678")
        locator.pin()
        val shown = locator.marker
        // With number-search set to a reward video, the next search first asks for a reward.
        MainActivity.listConfigAds["number-search"] = ConfigAds("number-search", true, "reward_video", "admob")

        // Waits past the search button's guard, enters a different number, and returns the dialog
        // once it shows.
        fun tapSearch(): Dialog {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            locator.binding.edtInputNumber.setText("+84398765432")
            locator.binding.btnSearch.performClick()
            return until("reward dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        }
        tapSearch().findViewById<View>(R.id.btnCancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(app.getString(R.string.get_reward_failed), ShadowToast.getTextOfLatestToast())
        // Cancelling gives the failure toast and leaves the very same marker object in place.
        assertSame(shown, locator.marker)

        tapSearch().findViewById<View>(R.id.btnWatchAd)!!.performClick()
        // Watching the ad lets the search run: a new pin replaces the shown one and the carrier
        // changes.
        locator.pin(shown)
        assertEquals("Viettel", locator.binding.txvNetworkOperatorName.text)
    }

    @Test
    fun storedNumberComesFirstAndIsGeocodedFromItsCity() {
        Host.grant()
        Host.position(21.03, 105.85)
        // The stored row names Da Nang and gives no coordinates; the pin is expected at that
        // city's geocoded point.
        io { RoomModule.providePhoneLocatedDatabase(db).insert(PhoneNumberLocated("+84912345678", "Vietnam", "VN", "Da Nang", "")) }

        assertEquals(LatLng(16.0678, 108.2208), open("+84912345678").pin())
    }

    @Test
    fun localNumberTakesTheDialCodeOfTheUsersCountryAndItsCarrier() {
        Host.grant()
        Host.position(21.03, 105.85)
        // With the user near Hanoi, the leading zero is replaced by +84 and the carrier is named
        // from the completed number.
        val locator = open("0912345678")

        locator.pin()
        assertEquals("+84912345678", locator.binding.edtInputNumber.text.toString())
        assertEquals("Vietnam", locator.binding.txvCountry.text)
        assertEquals("Vinaphone", locator.binding.txvNetworkOperatorName.text)
    }

    @Test
    fun contactsLandFiveToTenKmAwayTheFirstThreeOthersWithinFiveThenSixtyToThreeHundred() {
        Host.grant()
        Host.position(38.0, -97.0)
        // With this contact in the phone book, the first number is expected to land 5 to 10 km
        // from the user, with bounds widened by 0.1.
        Host.phoneBook(listOf("Anna" to "0202 555 0100"))
        val locator = open("+12025550100")
        val user = LatLng(38.0, -97.0)

        assertTrue(km(locator.pin(), user) in 4.9..10.1)
        for (i in 1..3) assertTrue(km(locator.search("+1202555011$i"), user) <= 5.1)
        // The numbers ending 1 to 3 land within 5 km; the next one lands 60 to 300 km away.
        assertTrue(km(locator.search("+12025550114"), user) in 59.0..301.0)
    }

    @Test
    fun pointOutsideTheNumbersCountryFallsBackToOneOfItsCities() {
        Host.grant()
        Host.position(48.85, 2.35)
        // The user is in Paris, outside the number's country, so the pin is expected to land in
        // Vietnam instead.
        val pin = open("+84812345678").pin()

        assertEquals("VN", countryAt(pin))
        assertTrue(until("saved") { stored("+84812345678") }.city in listOf("Hanoi", "Ho Chi Minh City", "Da Nang", "Haiphong", "Biên Hòa"))
    }

    @Test
    fun withoutPositionTheNumbersCountryIsSearchedAndAnUnknownRegionFails() {
        Host.grant()
        // With no Host.position, the pin is still expected inside the number's country.
        val locator = open("+84812345678")

        assertEquals("VN", countryAt(locator.pin()))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The +999 prefix matches no region, so the failure toast is awaited and the country label
        // returns to the input prompt.
        locator.binding.edtInputNumber.setText("+999123456789")
        locator.binding.btnSearch.performClick()
        until("failure") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "We cant find any phone number like this" } }
        assertEquals(app.getString(R.string.input_number), locator.binding.txvCountry.text)
    }
}
