/*
 * Deferred form of the non-reward branch of applyRandomCountrySearch, run as the callback given to
 * showRewardWhenSearch. It sets the country and number, moves to the country for that number and
 * refreshes the info.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import pion.tech.numberlocator.database.entites.CountryWithFlags

class RandomCountrySearchAction(
    private val fragment: NumberLocatorFragment,
    private val flags: CountryWithFlags,
    private val number: String
) : () -> Unit {

    override fun invoke() {
        fragment.currentCountry = flags
        fragment.currentNumber = if (number.startsWith("+")) number else "+$number"
        fragment.moveToCurrentCountry(number)
        if (number != fragment.lastNumber) {
            fragment.lastNumber = number
            fragment.binding.progressAccuracy.progress = 70
        }
        fragment.updateInfo()
    }
}
