/*
 * Sets up what the phone itself holds, either on Robolectric's shadows of the test application or
 * in content providers registered for it. Launch calls grant, position and phoneBook before it
 * starts the app, so the app finds this data on its first queries.
 */
package pion.tech.numberlocator

import android.Manifest
import android.content.ContentUris
import android.location.Location
import android.location.LocationManager
import android.provider.CallLog
import android.provider.ContactsContract
import androidx.core.content.contentValuesOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.numberlocator.testing.FakeTableProvider

/** The host phone's side, as tests and the launcher set it: permissions, position, contacts and call log. */
object Host {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Called with no arguments, this grants the five listed permissions. Passing any permissions
     * replaces the whole list instead of adding to it.
     */
    fun grant(vararg permissions: String = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG, Manifest.permission.POST_NOTIFICATIONS
    )) = shadowOf(app).grantPermissions(*permissions)

    fun position(latitude: Double, longitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            // The fix carries the current time and an accuracy of 5 m.
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /** Registers the contacts and call log providers (once per test) and fills them. */
    fun phoneBook(contacts: List<Pair<String, String>>, calls: List<String> = emptyList()) {
        // Both authorities are served by FakeTableProvider, so contact rows, phone rows and
        // call-log rows are all stored through it.
        Robolectric.setupContentProvider(FakeTableProvider::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(FakeTableProvider::class.java, CallLog.AUTHORITY)
        val resolver = app.contentResolver
        for ((name, number) in contacts) {
            // The new contact's id is parsed from the URI that insert returns, and that id links
            // the phone row to the contact. A null result throws.
            val id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI,
                contentValuesOf(ContactsContract.Contacts.DISPLAY_NAME to name))!!)
            resolver.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contentValuesOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID to id, ContactsContract.CommonDataKinds.Phone.NUMBER to number))
        }
        // Each call is dated one minute before the previous one: index 0 is now and index 2 is
        // 120,000 ms earlier, so the list reads newest first.
        calls.forEachIndexed { i, number ->
            resolver.insert(CallLog.Calls.CONTENT_URI, contentValuesOf(
                CallLog.Calls.NUMBER to number, CallLog.Calls.DATE to System.currentTimeMillis() - i * 60_000L))
        }
    }
}
