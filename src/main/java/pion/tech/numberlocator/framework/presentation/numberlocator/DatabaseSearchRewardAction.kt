/*
 * Deferred form of the non-reward branch of applyDatabaseSearch, run as the callback given to
 * showRewardWhenSearch. It stores the country and the plus-prefixed number, moves to the located
 * entry and refreshes the info, but it never calls showInterWhenSearch.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import pion.tech.numberlocator.database.entites.CountryWithFlags
import pion.tech.numberlocator.database.entites.PhoneNumberLocated

class DatabaseSearchRewardAction(
    private val fragment: NumberLocatorFragment,
    private val flags: CountryWithFlags,
    private val number: String,
    private val phoneNumberLocated: PhoneNumberLocated
) : () -> Unit {

    override fun invoke() {
        fragment.currentCountry = flags
        // Example: "84912" becomes "+84912", and "+84912" is kept as it is.
        fragment.currentNumber = if (number.startsWith("+")) number else "+$number"
        fragment.moveToDatabaseCountry(phoneNumberLocated)
        if (number != fragment.lastNumber) {
            fragment.lastNumber = number
            fragment.binding.progressAccuracy.progress = 70
        }
        fragment.updateInfo()
    }
}
