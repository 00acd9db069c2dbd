/*
 * Sets up a fragment whose init passes itself to a fixed series of helper functions, and whose
 * permission callback sends each known request code, with one shared grant flag, to its matching
 * result helper.
 */
package pion.tech.numberlocator.framework.presentation.home.base

import android.view.View
import pion.tech.numberlocator.databinding.FragmentHomeBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.util.MMKVUtils

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    /**
     * Codes 100 to 103 each select a result helper in onRequestPermissionsResult.
     */
    val REQUEST_NUMBER_LOCATOR = 100
    val REQUEST_TRAFFIC_FINDER = 101
    val REQUEST_MY_LOCATION = 102
    val REQUEST_CALL_BLOCK = 103
    val REQUEST_PHONE_PERMISSION = 104

    override fun init(view: View) {
        // The interstitial is preloaded only when the A/B script value is 1.
        if (MainActivity.scriptABTest == 1) {
            preloadAds("AM_Home_1ID_interstitial")
        }
        // Set on every init, so the flag stays true once this fragment has opened.
        MMKVUtils.setShowedFirstLanguage(true)

        MainActivity.justChangeLanguage = false
        backEvent(this)
        initView(this)
        numberLocatorEvent(this)
        myLocationEvent(this)
        areaCodeEvent(this)
        settingEvent(this)
        showAdsNative(this)
    }

    override fun subscribeObserver(view: View) {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The flag comes from checkLocationPermission, not from grantResults, so every branch sees
        // the same check; codes with no branch do nothing.
        val allPermissionGranted = checkLocationPermission(this@HomeFragment)
        when (requestCode) {
            REQUEST_NUMBER_LOCATOR ->
                permissionResultNumberLocator(this, allPermissionGranted)
            REQUEST_TRAFFIC_FINDER ->
                permissionResultTrafficFinder(this, allPermissionGranted)
            REQUEST_MY_LOCATION ->
                permissionResultMyLocation(this, allPermissionGranted)
            REQUEST_CALL_BLOCK ->
                permissionResultCallBlock(this, allPermissionGranted)
        }
    }
}
