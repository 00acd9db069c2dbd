/*
 * Drives the home screen: init preloads interstitial and exit-app native ads, clears the
 * language-change flag, then wires the screen's handlers and asks for notification permission. A
 * companion flag makes the next onResume show the rate dialog once. Runtime permission results are
 * first recorded per permission, then routed by request code to a per-feature handler, which is
 * told whether location access is granted at that moment.
 */
package pion.tech.numberlocator.framework.presentation.home

import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentHomeBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.util.MMKVUtils

class HomeFragment :
    BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {
    var isAskForNoti = false
    override fun init(view: View) {
        // All three interstitial spaces share the "Home-1id" config key and differ only in space
        // name.
        safePreloadAds("Home-1id", "AM_Home_1ID_interstitial")
        safePreloadAds("Home-1id", "AM_Home2_1ID_interstitial")
        safePreloadAds("Home-1id", "AM_Home3_1ID_interstitial")
        // If listConfigAds has no "exitapp" entry, configNative is null and the three preloads
        // below receive a null adChoice. Otherwise getConfigNative gets the context and this
        // ConfigNative, built with ratio "360:162", 0 and the inflated medium layout.
        val configNative = MainActivity.listConfigAds["exitapp"]?.getConfigNative(context,
            ConfigNative("360:162", 0,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_medium_cta_right_no_padding, null)))
        safePreloadAds("exitapp", "Am_exitapp_native1", configNative?.adChoice)
        safePreloadAds("exitapp", "Am_exitapp_native2", configNative?.adChoice)
        safePreloadAds("exitapp", "Am_exitapp_native3", configNative?.adChoice)
        // Cleared on every home init, so a language change is only flagged until the home screen
        // is built again.
        MainActivity.isJustChangeLanguage = false //reset
        backEvent()
        initView()
        numberLocatorEvent()
        myLocationEvent()
        areaCodeEvent()
        settingEvent()
        checkNativeOrCollapsible()
        getPermissionFirebaseNotification()
    }

    override fun subscribeObserver(view: View) {

    }

    companion object {
        /**
         * In this class it is only read and cleared, in onResume.
         */
        var isGoToNumberLocator = false
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before showDialogRate shows the rate dialog once each time the flag is
        // raised, not on every resume.
        if (isGoToNumberLocator) {
            isGoToNumberLocator = false
            showDialogRate()
        }
    }

    //region REQUEST PERMISSION
    val REQUEST_NUMBER_LOCATOR = 100
    val REQUEST_TRAFFIC_FINDER = 101
    val REQUEST_MY_LOCATION = 102
    val REQUEST_CALL_BLOCK = 103
    /**
     * No branch in onRequestPermissionsResult handles 104, so results for this code are only
     * recorded through MMKVUtils.
     */
    val REQUEST_PHONE_PERMISSION = 104

    // Register the request permission launcher
    val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
        }
    /**
     * Launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    val goToSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Every permission in the result is marked as asked, whatever its grant state or request
        // code, before any routing.
        permissions.forEach(MMKVUtils::setPermissionAsked)
        // Location status is read once, after the result arrives, and the same value is passed to
        // whichever branch runs, including the call-block one.
        val allowAccessLocation = checkLocationPermission()
        when (requestCode) {
            REQUEST_NUMBER_LOCATOR -> {
                permissionResultNumberLocator(allowAccessLocation)
            }
            REQUEST_TRAFFIC_FINDER -> {
                permissionResultTrafficFinder(allowAccessLocation)
            }
            REQUEST_MY_LOCATION -> {
                permissionResultMyLocation(allowAccessLocation)
            }
            REQUEST_CALL_BLOCK -> {
                permissionResultCallBlock(allowAccessLocation)
            }
        }
    }
    //endregion
}
