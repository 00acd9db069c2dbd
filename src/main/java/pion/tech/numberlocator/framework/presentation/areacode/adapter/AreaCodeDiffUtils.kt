package pion.tech.numberlocator.framework.presentation.areacode.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows match by code alone. Equality then decides whether a matched row must be rebound.
 */
class AreaCodeDiffUtils : DiffUtil.ItemCallback<AreaCode>() {
    override fun areItemsTheSame(oldItem: AreaCode, newItem: AreaCode) = oldItem.code == newItem.code

    override fun areContentsTheSame(oldItem: AreaCode, newItem: AreaCode) = oldItem == newItem
}
