/*
 * Applies a number placed at a given position. With reward configured, it defers to
 * RandomRadiusSearchAction. Otherwise it sets the country with the given coordinates, the city and
 * the number, then moves using that position. Unlike the other apply functions, null flags calls
 * onGetCountryFailed.
 */
package pion.tech.numberlocator.framework.presentation.numberlocator

import android.location.Address
import pion.tech.numberlocator.database.entites.CountryWithFlags

fun applyRandomRadiusSearch(
    flags: CountryWithFlags?,
    fragment: NumberLocatorFragment,
    isShowInter: Boolean,
    latitude: Double,
    longitude: Double,
    address: Address,
    number: String
) {
    if (flags != null) {
        if (fragment.isConfigReward()) {
            fragment.showRewardWhenSearch(isShowInter, RandomRadiusSearchAction(fragment, flags, latitude, longitude, address, number), RandomRadiusNoOpAction)
        } else {
            fragment.currentCountry = CountryWithFlags(flags.id, flags.countryName, flags.idd, flags.flag, latitude, longitude)
            // adminArea is the address's top-level administrative region and may be null.
            fragment.currentCity = address.adminArea
            fragment.currentNumber = if (number.startsWith("+")) number else "+$number"

            fragment.moveToCurrentCountryByUsingUserPosition(number)

            if (number != fragment.lastNumber) {
                fragment.lastNumber = number
                // Here showInterWhenSearch is called before progress is set to 70, the reverse of
                // the order in the other apply functions.
                if (isShowInter) {
                    fragment.showInterWhenSearch()
                }
                fragment.binding.progressAccuracy.progress = 70
            }

            fragment.updateInfo()
        }
    } else {
        fragment.onGetCountryFailed()
    }
}
