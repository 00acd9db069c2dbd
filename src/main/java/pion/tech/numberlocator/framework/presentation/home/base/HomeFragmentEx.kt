/*
 * Extension functions on HomeFragment set up the home screen: back handling, layout, button
 * images, click handlers, permission requests and the native ad. Behaviour forks on
 * MainActivity.scriptABTest. When it is 1, constraints are reordered and clicks go through
 * showAdsInterPreload; any other value uses showAdsInterNoPreload. The location buttons call
 * checkLocationPermission first and, if it fails, call getPermission with their own request code
 * instead of navigating. Feature clicks pass a navigation action to run from onStartPreload, while
 * settings navigates directly.
 */
package pion.tech.numberlocator.framework.presentation.home.base

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import kotlin.system.exitProcess
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

fun HomeFragment.backEvent() {
    // With the fragment as lifecycle owner, the callback follows the fragment's lifecycle, and
    // enabled = true makes it take back presses at once instead of the default back navigation.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

/**
 * Ends the whole process with status 0 rather than popping the back stack, so back on home closes
 * the app.
 */
fun HomeFragment.onBackPressed(): Unit = exitProcess(0)

fun HomeFragment.initView() {
    // Variant 1 stacks number locator, ad slot and my location from the top
    if (MainActivity.scriptABTest == 1) {
        val set = ConstraintSet()
        // Cloning copies mainView's current constraints, so only the three TOP links below change
        // before applyTo writes them back.
        set.clone(binding.mainView)
        set.connect(R.id.btnNumberLocator, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(R.id.layoutAds, ConstraintSet.TOP, R.id.btnNumberLocator, ConstraintSet.BOTTOM)
        set.connect(R.id.btnMyLocation, ConstraintSet.TOP, R.id.layoutAds, ConstraintSet.BOTTOM)
        set.applyTo(binding.mainView)
    }

    binding.apply {
        // Skipped when the fragment has no context, leaving the four background images unset.
        context?.let {
            Glide.with(it).load(R.drawable.bg_home_number_locator_btn).into(imvBackgroundButtonNumberLocator)
            Glide.with(it).load(R.drawable.bg_home_gps_location_btn).into(imvBackgroundButtonMyLocation)
            Glide.with(it).load(R.drawable.bg_home_area_code_btn).into(imvBackgroundButtonAreaCode)
            Glide.with(it).load(R.drawable.bg_home_setting_btn).into(imvBackgroundButtonSetting)
        }
    }

}

fun HomeFragment.numberLocatorEvent() {
    // Computed once when the listener is installed, while the click reads scriptABTest again to
    // choose the ad path.
    val isScreenType = MainActivity.scriptABTest != 1
    binding.btnNumberLocator.setPreventDoubleClickScaleView {
        if (checkLocationPermission()) {
            if (MainActivity.scriptABTest == 1) {
                showAdsInterPreload("AM_Home_1ID_interstitial", delay = 7000L, screenCounting = true, enableAds = isScreenType, runDelay = 500L, onStartPreload = {
                    safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_numberLocatorFragment)
                })
            } else {
                showAdsInterNoPreload("AM_Home_1ID_interstitial", delay = 7000L, enableAds = isScreenType, onStartPreload = {
                    safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_numberLocatorFragment)
                })
            }
        } else {
            // Does not navigate; REQUEST_NUMBER_LOCATOR lets the permission result be matched to
            // this button.
            getPermission(REQUEST_NUMBER_LOCATOR)
        }
    }
}

fun HomeFragment.myLocationEvent() {
    // Same flow as numberLocatorEvent, differing only in the navigation action and the request
    // code REQUEST_MY_LOCATION.
    val isScreenType = MainActivity.scriptABTest != 1
    binding.btnMyLocation.setPreventDoubleClickScaleView {
        if (checkLocationPermission()) {
            if (MainActivity.scriptABTest == 1) {
                showAdsInterPreload("AM_Home_1ID_interstitial", delay = 7000L, screenCounting = true, enableAds = isScreenType, runDelay = 500L, onStartPreload = {
                    safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_myLocationFragment)
                })
            } else {
                showAdsInterNoPreload("AM_Home_1ID_interstitial", delay = 7000L, enableAds = isScreenType, onStartPreload = {
                    safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_myLocationFragment)
                })
            }
        } else {
            getPermission(REQUEST_MY_LOCATION)
        }
    }
}

fun HomeFragment.checkLocationPermission(): Boolean {
    // Returns false when the fragment is detached, so a click then leads to getPermission.
    val context = context ?: return false
    val fine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    val coarse = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    // Both must be granted: fine granted with coarse denied gives true && false = false.
    return fine && coarse
}

fun HomeFragment.getPermission(requestCode: Int) {
    // Asks for both location permissions in one request, matching the both-required rule in
    // checkLocationPermission.
    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)
}

fun HomeFragment.getPhonePermission() {
    // Uses the fixed code REQUEST_PHONE_PERMISSION rather than taking one as a parameter.
    requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), REQUEST_PHONE_PERMISSION)
}

fun HomeFragment.areaCodeEvent() {
    val isScreenType = MainActivity.scriptABTest != 1
    // Unlike the two location buttons, this click has no permission check before the ad and
    // navigation.
    binding.btnAreaCode.setPreventDoubleClickScaleView {
        if (MainActivity.scriptABTest == 1) {
            showAdsInterPreload("AM_Home_1ID_interstitial", delay = 7000L, screenCounting = true, enableAds = isScreenType, runDelay = 500L, onStartPreload = {
                safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_areaCodeFragment)
            })
        } else {
            showAdsInterNoPreload("AM_Home_1ID_interstitial", delay = 7000L, enableAds = isScreenType, onStartPreload = {
                safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_areaCodeFragment)
            })
        }
    }
}

fun HomeFragment.showAdsNative() {
    context?.let {
        // Inflated with no parent and passed to showAdsNativeNoPreload together with adViewGroup,
        // layoutAds and the native ad key.
        val adNativeView = LayoutInflater.from(context).inflate(R.layout.layout_ads_native_home_large, null)
        showAdsNativeNoPreload("AM_Home_Native_Large", binding.adViewGroup, adNativeView, binding.layoutAds)
    }
}

fun HomeFragment.settingEvent() {
    binding.btnSetting.setPreventDoubleClickScaleView {
        // Navigates with no interstitial, using the generated directions object rather than a raw
        // action id.
        safeNav(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToSettingFragment())
    }
}

/**
 * The body is empty, so calling it has no effect whatever isSuccess is; the same holds for the
 * three functions below.
 */
fun HomeFragment.permissionResultCallBlock(isSuccess: Boolean) {}

fun HomeFragment.permissionResultMyLocation(isSuccess: Boolean) {}

fun HomeFragment.permissionResultTrafficFinder(isSuccess: Boolean) {}

fun HomeFragment.permissionResultNumberLocator(isSuccess: Boolean) {}
