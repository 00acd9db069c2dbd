/*
 * Shows a list of AreaCode entries in a RecyclerView. Each row is inflated from item_country_code,
 * and its holder copies the entry's three strings into the row's text views.
 */
package pion.tech.numberlocator.framework.presentation.areacode.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.ItemCountryCodeBinding

/**
 * Items arrive through submitList. ListAdapter diffs the new list against the old one using
 * AreaCodeDiffUtils, off the main thread.
 */
class AreaCodeAdapter : ListAdapter<AreaCode, AreaCodeAdapter.ViewHolder>(AreaCodeDiffUtils()) {
    inner class ViewHolder(val binding: ItemCountryCodeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(areaCode: AreaCode) {
            binding.txvCountry.text = areaCode.name
            binding.txvCountryCode.text = areaCode.code
            binding.txvCountryCodeNumber.text = areaCode.codeNumber
        }
    }

    /**
     * Passing false for attachToRoot lets the RecyclerView, not this call, add the row to the
     * parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemCountryCodeBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_country_code, parent, false)
            )
        )
    }

    /**
     * getItem reads from the list most recently submitted.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
