package pion.tech.numberlocator.framework.presentation.language

import androidx.recyclerview.widget.DiffUtil

class LanguageSettingModelDiffUtils : DiffUtil.ItemCallback<LanguageSettingModel>() {
    /**
     * Same localeCode means the same row; areContentsTheSame then uses equals to decide whether it
     * is rebound.
     */
    override fun areItemsTheSame(oldItem: LanguageSettingModel, newItem: LanguageSettingModel): Boolean =
        oldItem.localeCode == newItem.localeCode

    override fun areContentsTheSame(oldItem: LanguageSettingModel, newItem: LanguageSettingModel): Boolean =
        oldItem == newItem
}
