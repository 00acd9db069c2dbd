/*
 * Shows contacts as rows with a name and a number, and passes the tapped contact to the callback
 * given at construction. ListAdapter holds the list and compares versions with ContactDiffUtils.
 * Each bind writes both texts and attaches the click handler to the contact the row now shows.
 */
package pion.tech.numberlocator.framework.presentation.numberlist.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.ItemContactNumberBinding
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.Contact
import pion.tech.numberlocator.util.setPreventDoubleClick

class ContactAdapter(
    val onClickContact: (Contact) -> Unit
) : ListAdapter<Contact, ContactAdapter.ContactViewHolder>(ContactDiffUtils()){

    inner class ContactViewHolder(val binding: ItemContactNumberBinding)
        : RecyclerView.ViewHolder(binding.root)
    {

        fun bind(
            contact: Contact
        ){
            binding.apply {
                txvName.text = contact.displayName
                txvNumber.text = contact.phoneNumber
                // The handler is set again on every bind, so a recycled row reports the contact it
                // now shows and not one it showed before.
                mView.setPreventDoubleClick {
                    onClickContact.invoke(contact)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent still supplies the layout params.
        val binding = ItemContactNumberBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_contact_number, parent, false)
        )
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
