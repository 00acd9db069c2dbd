/*
 * Robolectric tests for CommonViewModel, run against the real Room database and DAOs from
 * RoomModule. They cover storing and looking up located numbers, loading the flag and city assets
 * into Room, and reading phone numbers from a contacts provider. The view model answers through
 * callbacks, so the helpers turn each callback into a value, either by completing a
 * CompletableFuture or by polling a variable. Room reads in the test go through io. Contacts come
 * from FakeTableProvider or CursorKeepingProvider, which must be registered under the contacts
 * authority before any contact is inserted.
 */
package pion.tech.numberlocator.framework.presentation.common

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import java.util.Collections
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.numberlocator.database.entites.PhoneNumberLocated
import pion.tech.numberlocator.framework.di.RoomModule
import pion.tech.numberlocator.testing.FakeTableProvider
import pion.tech.numberlocator.testing.RoomInvalidationService

@RunWith(RobolectricTestRunner::class)
class CommonViewModelTest {

    /**
     * Property initializers run in order, so RoomInvalidationService is registered with the
     * application before the database is built.
     */
    private val app = RuntimeEnvironment.getApplication().also { RoomInvalidationService.register(it) }
    private val db = RoomModule.provideDatabase(app)
    private val cityDao = RoomModule.provideCountryWithCitiesDatabase(db)
    private val flagDao = RoomModule.provideCountryWithFlagsDatabase(db)
    /**
     * The view model gets the same DAOs that the test queries through io, so rows it writes are
     * visible to the checks below.
     */
    private val viewModel = CommonViewModel(cityDao, flagDao, RoomModule.providePhoneLocatedDatabase(db))

    /**
     * Blocks the test thread for up to 10 seconds until the view model's callback delivers the
     * lookup, which is null when nothing matches. If the callback never comes, get throws a
     * TimeoutException and the test fails.
     */
    private fun located(number: String): PhoneNumberLocated? {
        val result = CompletableFuture<PhoneNumberLocated?>()
        viewModel.getLocatedByNumber(number) { result.complete(it) }
        return result.get(10, TimeUnit.SECONDS)
    }

    /** Room refuses queries on the main thread. */
    private fun <T> io(query: () -> T): T = CompletableFuture.supplyAsync(query).get(10, TimeUnit.SECONDS)

    @Test
    fun storedNumberIsFoundWithAndWithoutItsPlus() {
        val number = "+84812345678"
        viewModel.insertNumberLocated(PhoneNumberLocated(number, "Vietnam", "VN", "Hanoi", "vn.png", 21.0, 105.8))

        // The insert is not awaited, so the lookup is retried up to 100 times, 50 ms apart (about
        // 5 seconds), until the stored row appears.
        var found: PhoneNumberLocated? = null
        for (i in 0 until 100) {
            found = located(number)
            if (found != null) break
            Thread.sleep(50)
        }
        assertEquals("Hanoi", found?.city)
        // The lookup is expected to ignore the leading plus: the bare digits find the same row,
        // while an unknown number gives null.
        assertEquals(found, located("84812345678"))
        assertEquals(null, located("84000000000"))
    }

    @Test
    fun countryAssetsLoadIntoRoomWithDiallingCodesAndCities() {
        // Both syncs start without being awaited. The loop below polls up to 200 times, 50 ms
        // apart, until each table holds one row per entry of allFlags.json.
        viewModel.syncFlagsWithDatabase(app)
        viewModel.syncCitiesWithDatabase(app)
        val countries = JSONArray(app.assets.open("allFlags.json").reader().readText()).length()
        for (i in 0 until 200) {
            if (io { flagDao.getAllCountriesWithFlag().size == countries && cityDao.getAllCountryWithCities().size == countries }) break
            Thread.sleep(50)
        }

        assertEquals("+84", io { flagDao.getCountryWithFlagByID("VN") }.idd)
        // A four-digit dialling code, checked next to the two-digit +84, so a longer code must be
        // stored whole.
        assertEquals("+1242", io { flagDao.getCountryWithFlagByID("BS") }.idd)
        val vietnam = io { cityDao.getCountryWithCityByID("VN") }
        assertEquals("Vietnam", vietnam.countryName)
        assertTrue(vietnam.listCity.containsAll(listOf("Hanoi", "Ho Chi Minh City")))
        // every country with a dialling code has its cities, under the same name
        assertEquals(
            io { flagDao.getAllCountriesWithFlag() }.associate { it.id to it.countryName },
            io { cityDao.getAllCountryWithCities() }.filter { it.listCity.isNotEmpty() }.associate { it.id to it.countryName }
        )
    }

    /**
     * Inserts a contact and takes its id from the returned URI; the !! fails the test if the
     * provider returns none. A phone row pointing at that id is added only when a number is given,
     * so null yields a contact with no phone.
     */
    private fun contact(name: String, number: String?) {
        val id = ContentUris.parseId(app.contentResolver.insert(Contacts.CONTENT_URI, ContentValues().apply { put(Contacts.DISPLAY_NAME, name) })!!)
        if (number != null) app.contentResolver.insert(Phone.CONTENT_URI, ContentValues().apply { put(Phone.CONTACT_ID, id); put(Phone.NUMBER, number) })
    }

    /**
     * Starts getListContact, then idles the main looper before each check so that work posted
     * there can run. It polls up to 200 times with 50 ms sleeps and returns null if no result
     * arrived.
     */
    private fun contactNumbers(): List<String>? {
        var numbers: List<String>? = null
        viewModel.getListContact(app) { numbers = it.toList() }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (numbers != null) break
            Thread.sleep(50)
        }
        return numbers
    }

    @Test
    fun contactsAreReadWithTheirOwnNumberSpacesAndPlusStripped() {
        // The fake provider has to be set up before the inserts so that the contacts land in its
        // tables.
        Robolectric.setupContentProvider(FakeTableProvider::class.java, ContactsContract.AUTHORITY)
        contact("An", "+84 812 345 678")
        contact("No number", null)
        contact("Binh", "0912 000 111")

        // Expected: spaces and the plus removed, the contact without a number left out, and the
        // rest in insert order.
        assertEquals(listOf("84812345678", "0912000111"), contactNumbers())
    }

    @Test
    fun everyContactsCursorIsClosedAlsoForAContactWithoutANumber() {
        val provider = Robolectric.setupContentProvider(CursorKeepingProvider::class.java, ContactsContract.AUTHORITY)
        contact("An", "+84 812 345 678")
        contact("No number", null)

        assertEquals(listOf("84812345678"), contactNumbers())
        // the contacts, then each contact's phones
        assertEquals(3, provider.cursors.size)
        provider.cursors.forEach { assertTrue(it.isClosed) }
    }

    /** The contacts provider, keeping every cursor it hands out. */
    class CursorKeepingProvider : ContentProvider() {
        /**
         * Storage is delegated to a FakeTableProvider built by hand. Its onCreate is called
         * directly because Robolectric does not set up this inner instance.
         */
        private val tables = FakeTableProvider().apply { onCreate() }
        /**
         * Synchronized so the list can be appended from whichever thread runs the queries and
         * still be read by the test.
         */
        val cursors: MutableList<Cursor> = Collections.synchronizedList(mutableListOf())

        override fun onCreate() = true
        /**
         * Each cursor a query returns is recorded before it is handed back, so the test can later
         * check isClosed on every one.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            tables.query(uri, projection, selection, selectionArgs, sortOrder).also { cursors += it }
        override fun insert(uri: Uri, values: ContentValues?) = tables.insert(uri, values)
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
            tables.update(uri, values, selection, selectionArgs)
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = tables.delete(uri, selection, selectionArgs)
        override fun getType(uri: Uri) = tables.getType(uri)
    }
}
