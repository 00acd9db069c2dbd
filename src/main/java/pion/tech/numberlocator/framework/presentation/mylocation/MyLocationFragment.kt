/*
 * Sets up the my-location screen: init first preloads one interstitial under a fixed config and
 * ad-unit name, then runs the back, location, copy, native-ad and reset setup steps in that order.
 */
package pion.tech.numberlocator.framework.presentation.mylocation

import android.view.View
import pion.tech.numberlocator.databinding.FragmentMyLocationBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds

class MyLocationFragment :
    BaseFragment<FragmentMyLocationBinding>(FragmentMyLocationBinding::inflate) {
    /**
     * Coordinates and address each get separate done, success and failed flags, and all six start
     * false.
     */
    var isGetLatLongDone = false
    var isGetAddressDone = false

    var isGetLatLongSuccess = false
    var isGetAddressSuccess = false

    var isGetLatLongFailed = false
    var isGetAddressFailed = false

    val ERROR_STRING = "N/A (tap reload)"
    override fun init(view: View) {
        safePreloadAds(
            spaceNameConfig = "Location-back",
            spaceNameAds = "AM_mylocation_back_interstitial",
        )

        backEvent()
        initLocation()
        copyEvent()
        showNative()
        resetEvent()
    }

    override fun subscribeObserver(view: View) {

    }

}
