/*
 * Deferred form of the non-reward branch of applyRandomRadiusSearch, run as the callback given to
 * showRewardWhenSearch. It sets the country, city and number, moves using the given position, then
 * refreshes the info.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.location.Address
import pion.tech.numberlocator.database.entites.CountryWithFlags

class RandomRadiusSearchAction(
    private val fragment: NumberLocatorFragment,
    private val flags: CountryWithFlags,
    private val latitude: Double,
    private val longitude: Double,
    private val address: Address,
    private val number: String
) : () -> Unit {

    override fun invoke() {
        // Keeps the country's id, name, idd and flag but replaces its coordinates with the
        // searched latitude and longitude.
        fragment.currentCountry = CountryWithFlags(flags.id, flags.countryName, flags.idd, flags.flag, latitude, longitude)
        fragment.currentCity = address.adminArea
        fragment.currentNumber = if (number.startsWith("+")) number else "+$number"

        fragment.moveToCurrentCountryByUsingUserPosition(number)

        if (number != fragment.lastNumber) {
            fragment.lastNumber = number
            fragment.binding.progressAccuracy.progress = 70
        }

        fragment.updateInfo()
    }
}
