/*
 * Reads the device call log on an IO-dispatcher coroutine and appends one Contact per row to the
 * holder's listContact. It then switches to the main thread, where bindListToAdapter hands a copy
 * of that list to the holder's adapter. initRecyclerView attaches the adapter to the RecyclerView
 * with a vertical LinearLayoutManager.
 */
package pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.database.Cursor
import android.provider.CallLog
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.NumberListViewpagerAdapter

fun NumberListViewpagerAdapter.CallHistoryViewHolder.initCallHistory() {
    CoroutineScope(Dispatchers.IO).launch {
        listContact.addAll(getCallHistory())

        // The query stays off the main thread; only the adapter hand-off runs on Main.
        withContext(Dispatchers.Main){
            bindListToAdapter()
        }
    }
}

@SuppressLint("Range")
private fun NumberListViewpagerAdapter.CallHistoryViewHolder.getCallHistory(): MutableList<Contact> {
    val contactList: MutableList<Contact> = ArrayList()
    val cr: ContentResolver = context.contentResolver
    // All columns, no filter, sorted by date descending so the newest call comes first.
    val cur: Cursor? = cr.query(CallLog.Calls.CONTENT_URI,
        null, null, null, "date DESC")
    // A null or empty cursor gives an empty list.
    if (cur != null && cur.count > 0) {
        while (cur.moveToNext()) {
            val contact = Contact()
            // A row whose read throws is skipped and the loop carries on with the next row.
            try {
                contact.phoneNumber = cur.getString(cur.getColumnIndex(CallLog.Calls.NUMBER))
                // A null or empty cached name both become "Unknown number", e.g. for a caller
                // never saved to contacts.
                contact.displayName = cur.getString(cur.getColumnIndex(CallLog.Calls.CACHED_NAME)).orEmpty().ifEmpty {
                    "Unknown number"
                }
                contactList.add(contact)
            } catch (e: Exception) {
            }
        }
    }
    cur?.close()
    return contactList
}

fun NumberListViewpagerAdapter.CallHistoryViewHolder.initRecyclerView() {
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = LinearLayoutManager.VERTICAL

    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = layoutManager
}

fun NumberListViewpagerAdapter.CallHistoryViewHolder.bindListToAdapter() {
    // submitList gets a new list object, separate from listContact.
    val newList = mutableListOf<Contact>().apply {
        addAll(listContact)
    }
    adapter.submitList(newList)
}
