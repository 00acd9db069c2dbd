/*
 * Immutable row model for one language entry, holding its locale code and selected state.
 */
package pion.tech.numberlocator.framework.presentation.language

data class LanguageSettingModel (
    val type: Int = 0,
    val thumbnail: String? = "",
    val nameCountry: String,
    val localeCode: String,
    val isSelected: Boolean
)
