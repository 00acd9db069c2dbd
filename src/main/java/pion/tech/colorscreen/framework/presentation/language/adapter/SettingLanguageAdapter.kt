/*
 * Shows language choices as RecyclerView rows and passes the tapped entry to the callback given at
 * construction. Items come from ListAdapter's submitted list and are compared with
 * LanguageSettingModelDiffUtils. onCreateViewHolder inflates an item_language row into a data
 * binding, and onBindViewHolder gives that binding the model at its position.
 */
package pion.tech.colorscreen.framework.presentation.language.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.presentation.language.LanguageSettingModel
import pion.tech.numberlocator.databinding.ItemLanguageBinding
import pion.tech.numberlocator.util.setPreventDoubleClick

class SettingLanguageAdapter(val onClickLanguage: (LanguageSettingModel) -> Unit) :
    ListAdapter<LanguageSettingModel, SettingLanguageAdapter.ViewHolder>(LanguageSettingModelDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        val binding =
            ItemLanguageBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
            )
        return ViewHolder(binding, parent.context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class ViewHolder(val binding: ItemLanguageBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: LanguageSettingModel) {
            binding.language = item

            // The listener is set again on every bind, so a recycled row passes on the item it now
            // shows rather than the one it first displayed.
            binding.mView.setPreventDoubleClick {
                onClickLanguage.invoke(item)
            }
        }

    }

}
