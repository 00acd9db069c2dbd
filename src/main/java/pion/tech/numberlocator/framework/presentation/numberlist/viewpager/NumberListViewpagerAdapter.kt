/*
 * Feeds a pager with two pages built from the same layout: position 0 gets a contacts page and
 * position 1 a call-history page. Each page holder owns its own ContactAdapter, whose callback
 * strips spaces from the tapped number and forwards it to onNumberSelect only if something
 * remains. Binding a page runs the shared list setup and then its own loader.
 */
package pion.tech.numberlocator.framework.presentation.numberlist.viewpager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerNumberListViewholderBinding
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.Contact
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.initCallHistory
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.initContact
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.externsion.initRecyclerView

class NumberListViewpagerAdapter (
    val onNumberSelect: (String) -> Unit,
) : RecyclerView.Adapter<NumberListViewpagerAdapter.NumberListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberListViewHolder {
        val binding =
            PagerNumberListViewholderBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pager_number_list_viewholder, parent, false)
            )

        // Any view type other than 0 yields a call-history page; with a count of 2, that is only
        // position 1.
        return if (viewType == 0) NumberContactViewHolder(binding, parent.context) else CallHistoryViewHolder(binding, parent.context)

    }

    override fun onBindViewHolder(holder: NumberListViewHolder, position: Int) {
        holder.bind()
    }

    override fun getItemCount(): Int {
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each page its own view type, so a holder of one kind is
        // never recycled for the other page.
        return position
    }

    abstract class NumberListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        abstract fun bind()
    }

    inner class NumberContactViewHolder(val binding: PagerNumberListViewholderBinding, val context: Context)
        : NumberListViewHolder(binding.root)
    {

        val listContact = mutableListOf<Contact>()

        val adapter: ContactAdapter = ContactAdapter{
            // Removes every space, so "090 123 4567" becomes "0901234567"; a null number, or one
            // made only of spaces, is dropped.
            val phoneNumber = it.phoneNumber?.replace(" ","")
            if(!phoneNumber.isNullOrEmpty()){
                onNumberSelect.invoke(phoneNumber)
            }
        }

        override fun bind(){
            binding.apply {
                // Runs on every bind, so setup and loading repeat whenever the pager rebinds this
                // page.
                initRecyclerView()
                initContact()
            }
        }
    }

    inner class CallHistoryViewHolder(val binding: PagerNumberListViewholderBinding, val context: Context)
        :  NumberListViewHolder(binding.root){
        val listContact = mutableListOf<Contact>()

        val adapter: ContactAdapter = ContactAdapter{
            val phoneNumber = it.phoneNumber?.replace(" ","")
            if(!phoneNumber.isNullOrEmpty()){
                onNumberSelect.invoke(phoneNumber)
            }
        }

        override fun bind(){
            binding.apply {
                initRecyclerView()
                // Differs from the contacts page only in this loader, which takes the place of
                // initContact.
                initCallHistory()
            }
        }

    }

}
