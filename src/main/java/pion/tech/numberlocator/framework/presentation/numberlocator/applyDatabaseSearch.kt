/*
 * Applies a number found in the database to the fragment and does nothing when flags is null. With
 * reward configured, the work is deferred into DatabaseSearchRewardAction for
 * showRewardWhenSearch. Otherwise it runs here directly and may also call showInterWhenSearch.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.database.entites.PhoneNumberLocated

fun applyDatabaseSearch(
    flags: CountryWithFlags?,
    fragment: NumberLocatorFragment,
    isShowInter: Boolean,
    number: String,
    phoneNumberLocated: PhoneNumberLocated
) {
    if (flags != null) {
        if (fragment.isConfigReward()) {
            fragment.showRewardWhenSearch(isShowInter, DatabaseSearchRewardAction(fragment, flags, number, phoneNumberLocated), DatabaseSearchNoOpAction)
        } else {
            fragment.currentCountry = flags
            fragment.currentNumber = if (number.startsWith("+")) number else "+$number"
            fragment.moveToDatabaseCountry(phoneNumberLocated)
            // lastNumber holds the raw number, so "84912" after "+84912" counts as new. Progress
            // then goes to 70 and, if isShowInter is set, showInterWhenSearch runs. Repeating a
            // number only refreshes the info.
            if (number != fragment.lastNumber) {
                fragment.lastNumber = number
                fragment.binding.progressAccuracy.progress = 70
                if (isShowInter) {
                    fragment.showInterWhenSearch()
                }
            }
            fragment.updateInfo()
        }
    }
}
