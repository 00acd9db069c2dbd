/*
 * One language choice: thumbnail resource, display name, locale code, selection flag.
 */
package pion.tech.numberlocator.business.domain

data class LanguageSettingModel(val thumbnail: Int, val nameCountry: String, val localeCode: String, val isSelected: Boolean)
