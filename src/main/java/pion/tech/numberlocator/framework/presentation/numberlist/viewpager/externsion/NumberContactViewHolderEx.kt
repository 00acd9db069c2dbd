/*
 * Reads the device contacts on an IO-dispatcher coroutine, running a second query for each contact
 * to fetch a phone number by its ID. Only contacts with both a non-empty name and a non-empty
 * number are appended to listContact. On the main thread, bindListToAdapter then passes a copy of
 * that list to the adapter, which initRecyclerView attaches with a vertical LinearLayoutManager.
 */
package pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion

import android.annotation.SuppressLint
import android.provider.ContactsContract
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.NumberListViewpagerAdapter

fun NumberListViewpagerAdapter.NumberContactViewHolder.initContact() {
    CoroutineScope(Dispatchers.IO).launch {
        listContact.addAll(getAllContacts())

        withContext(Dispatchers.Main) {
            bindListToAdapter()
        }
    }
}

@SuppressLint("Range")
private fun NumberListViewpagerAdapter.NumberContactViewHolder.getAllContacts(): List<Contact> {
    val contactList: MutableList<Contact> = ArrayList()
    val cr = context.contentResolver
    // No filter or sort order is given, so rows come in the provider's default order.
    val cur = cr.query(
        ContactsContract.Contacts.CONTENT_URI, null, null, null, null
    )
    if (cur != null && cur.count > 0) {
        while (cur.moveToNext()) {
            val contact = Contact()
            // Any exception while reading this contact skips it, and the loop moves to the next
            // contact.
            try {
                contact.displayName =
                    cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                // This _ID is what links the contact to its phone rows.
                val id =
                    cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                // One extra query runs per contact, matching Phone.CONTACT_ID to this ID.
                val pCur = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                    null,
                    null
                )
                // Only the first matching phone row is read, so a contact with several numbers
                // gets one. With no phone row, phoneNumber stays null.
                if (pCur != null && pCur.moveToFirst()) {
                    contact.phoneNumber = pCur.getString(
                        pCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER
                        )
                    )
                }
                pCur?.close()
                // A named contact with no number, or a number with an empty name, is left out of
                // the list.
                if (contact.phoneNumber != null && contact.phoneNumber?.isNotEmpty() == true &&
                    contact.displayName != null && contact.displayName?.isNotEmpty() == true
                ) contactList.add(contact)
            } catch (e: Exception) {
            }
        }
    }
    cur?.close()
    return contactList
}

fun NumberListViewpagerAdapter.NumberContactViewHolder.initRecyclerView() {
    val layoutManager = LinearLayoutManager(context)
    layoutManager.orientation = LinearLayoutManager.VERTICAL

    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = layoutManager
}

fun NumberListViewpagerAdapter.NumberContactViewHolder.bindListToAdapter() {
    // A fresh list object on each submit, so the adapter never holds listContact itself.
    val newList = mutableListOf<Contact>().apply {
        addAll(listContact)
    }
    adapter.submitList(newList)
}
