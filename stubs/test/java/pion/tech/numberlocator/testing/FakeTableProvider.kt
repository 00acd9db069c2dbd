package pion.tech.numberlocator.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CallLog.Calls
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts

/**
 * Stand-in for the host's contacts and call log providers (test side): one in-memory SQLite table per URI path
 * ("contacts", "data_phones", "calls"), holding the columns the app reads from the start and further columns
 * created on demand from inserted values and query projections, so selection / selectionArgs / sortOrder behave
 * like SQL. Register one instance per authority with
 * `Robolectric.setupContentProvider(FakeTableProvider::class.java, ContactsContract.AUTHORITY)` (and `CallLog.AUTHORITY`).
 */
class FakeTableProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        ensure("contacts", mapOf(Contacts.DISPLAY_NAME to "TEXT"))
        // A table of its own: unlike the platform's phones view, its rows carry no contact columns
        // such as the display name unless they are inserted.
        ensure("data_phones", mapOf(Phone.CONTACT_ID to "INTEGER", Phone.NUMBER to "TEXT"))
        ensure("calls", mapOf(Calls.NUMBER to "TEXT", Calls.CACHED_NAME to "TEXT", Calls.DATE to "INTEGER"))
        return true
    }

    private fun table(uri: Uri): String {
        val segments = uri.pathSegments.filter { it.toLongOrNull() == null }
        require(segments.isNotEmpty()) { "no table in $uri" }
        return segments.joinToString("_") { it.replace(Regex("[^A-Za-z0-9_]"), "_") }
    }

    /** Column affinity from the first value seen, so `type != ?` with a String arg compares numerically, as in SQL providers. */
    private fun sqlType(value: Any?): String = when (value) {
        is Int, is Long, is Short, is Byte, is Boolean -> "INTEGER"
        is Float, is Double -> "REAL"
        is ByteArray -> "BLOB"
        is String -> "TEXT"
        else -> ""
    }

    private fun ensure(table: String, columns: Map<String, String>) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"$table\" (_id INTEGER PRIMARY KEY AUTOINCREMENT)")
        val existing = db.rawQuery("PRAGMA table_info(\"$table\")", null).use { c ->
            buildSet { while (c.moveToNext()) add(c.getString(1)) }
        }
        for ((col, type) in columns) if (col !in existing) db.execSQL("ALTER TABLE \"$table\" ADD COLUMN \"$col\" $type")
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val t = table(uri)
        val v = values ?: ContentValues()
        ensure(t, v.keySet().associateWith { sqlType(v.get(it)) })
        val id = db.insertOrThrow(t, null, v)
        context?.contentResolver?.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val t = table(uri)
        ensure(t, projection?.associateWith { "" }.orEmpty())
        val id = uri.lastPathSegment?.toLongOrNull()
        val where = listOfNotNull(id?.let { "_id = $it" }, selection?.let { "($it)" }).joinToString(" AND ").ifEmpty { null }
        return db.query(t, projection, where, selectionArgs, null, null, sortOrder)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val t = table(uri)
        ensure(t, values?.keySet().orEmpty().associateWith { sqlType(values!!.get(it)) })
        return db.update(t, values, selection, selectionArgs)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val t = table(uri)
        ensure(t, emptyMap())
        return db.delete(t, selection, selectionArgs)
    }

    /**
     * Always null, whereas the contacts and call log providers give a MIME type for each URI.
     */
    override fun getType(uri: Uri): String? = null
}
