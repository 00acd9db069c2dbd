package pion.tech.numberlocator.framework.presentation.numberlist.viewpager

import androidx.recyclerview.widget.DiffUtil
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.Contact

/** A contact has no id of its own: a row is the same when its name and number are. */
class ContactDiffUtils : DiffUtil.ItemCallback<Contact>() {
    /**
     * Because identity is full equality, an edited name or number shows as a removal plus an
     * insertion rather than a change.
     */
    override fun areItemsTheSame(oldItem: Contact, newItem: Contact) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Contact, newItem: Contact) = oldItem == newItem
}
