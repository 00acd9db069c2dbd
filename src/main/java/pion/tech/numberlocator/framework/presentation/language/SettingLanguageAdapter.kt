/*
 * ListAdapter that renders LanguageSettingModel rows through data binding and sends each row tap
 * to the callback given at construction. Lists are diffed by LanguageSettingModelDiffUtils, so new
 * data arrives through submitList rather than in-place changes.
 */
package pion.tech.numberlocator.framework.presentation.language

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.ItemLanguageBinding
import pion.tech.numberlocator.util.setPreventDoubleClick

class SettingLanguageAdapter(val onClickLanguage: (LanguageSettingModel) -> Unit) :
    ListAdapter<LanguageSettingModel, SettingLanguageAdapter.ViewHolder>(LanguageSettingModelDiffUtils()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = ItemLanguageBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
        val context = parent.context

        return ViewHolder(binding, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // currentList is the snapshot last committed by submitList, so position indexes that
        // diffed list.
        holder.bind(currentList[position])
    }

    inner class ViewHolder(val binding: ItemLanguageBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LanguageSettingModel) {
            binding.language = item
            // Set again on every bind because holders are recycled; a listener left from an
            // earlier bind would report the item the row showed before.
            binding.mView.setPreventDoubleClick {
                onClickLanguage.invoke(item)
            }
        }
    }
}
