/*
 * Applies a country picked from a search to NumberLocatorFragment. It stores the country and a
 * "+"-prefixed number, moves to that country and refreshes the info. When the number differs from
 * lastNumber, it records the number and sets progressAccuracy to 70. In the reward-config branch,
 * all of this runs inside the first callback given to showRewardWhenSearch. In the other branch,
 * it runs immediately and showInterWhenSearch is called only for a new number. A null country does
 * nothing.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import pion.tech.numberlocator.database.entites.CountryWithFlags

fun NumberLocatorFragment.searchRadiusCountry(
    country: CountryWithFlags?,
    isShowInter: Boolean,
    number: String
) {
    country?.let {
        if (this.isConfigReward()) {
            showRewardWhenSearch(isShowInter, {
                this.currentCountry = it
                // For example, "84123" becomes "+84123". lastNumber still keeps the unprefixed
                // "84123", and moveToCurrentCountry also gets the unprefixed form.
                this.currentNumber = if (number.startsWith("+")) number else "+${number}"
                moveToCurrentCountry(number)
                if (number != this.lastNumber) {
                    this.lastNumber = number
                    this.binding.progressAccuracy.progress = 70
                }
                updateInfo()
            }, {})
        } else {
            this.currentCountry = it
            this.currentNumber = if (number.startsWith("+")) number else "+${number}"
            moveToCurrentCountry(number)
            if (number != this.lastNumber) {
                this.lastNumber = number
                if (isShowInter) showInterWhenSearch()
                this.binding.progressAccuracy.progress = 70
            }
            updateInfo()
        }
    }
}
