/*
 * Same flow as applyDatabaseSearch, but moveToCurrentCountry takes the number instead of a
 * PhoneNumberLocated. The deferred branch uses RandomCountrySearchAction, with
 * RandomSearchNoOpAction as the second callback.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import pion.tech.numberlocator.database.entites.CountryWithFlags

fun applyRandomCountrySearch(
    flags: CountryWithFlags?,
    fragment: NumberLocatorFragment,
    isShowInter: Boolean,
    number: String
) {
    if (flags != null) {
        if (fragment.isConfigReward()) {
            fragment.showRewardWhenSearch(isShowInter, RandomCountrySearchAction(fragment, flags, number), RandomSearchNoOpAction)
        } else {
            fragment.currentCountry = flags
            fragment.currentNumber = if (number.startsWith("+")) number else "+$number"
            fragment.moveToCurrentCountry(number)
            // Only a number that differs from lastNumber raises progress to 70 and may call
            // showInterWhenSearch.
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
