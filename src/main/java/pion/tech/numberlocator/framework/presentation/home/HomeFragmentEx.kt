/*
 * Extension functions on HomeFragment drive the home screen: back handling, a runtime layout
 * tweak, click handlers for the four home buttons, permission checks and requests, choice of ad
 * slot, the rate dialog and the notification permission prompt. Most button handlers follow one
 * path: check the needed permissions, show an interstitial through show3LoadedInter, then navigate
 * inside its callback with safeNavFromInter. State is shared through MainActivity's flags and ad
 * config map, HomeFragment.isGoToNumberLocator, isAskForNoti and AdsController.blockOpenAds. The
 * event functions only register listeners, so they must run once the fragment's binding exists.
 */
package pion.tech.numberlocator.framework.presentation.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.test.dialognew.DialogLib
import com.test.dialognew.DialogNewInterface
import com.test.dialognew.RateCallback
import pion.tech.libads.AdsController
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3LoadedInter
import pion.tech.numberlocator.framework.presentation.common.show3Native
import pion.tech.numberlocator.framework.presentation.common.showBannerCollapsible
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.util.show
import pion.tech.numberlocator.util.showDialogExitApp
import pion.tech.numberlocator.util.showDialogNoticePermission
import pion.tech.numberlocator.util.MMKVUtils
import kotlin.system.exitProcess

/**
 * The fragment is passed as lifecycle owner, so the callback is dropped with the fragment's
 * lifecycle; it starts enabled and sends every back press to onBackPressed instead of the default
 * back behaviour.
 */
fun HomeFragment.backEvent() {
    activity?.onBackPressedDispatcher?.addCallback(this, true) { onBackPressed() }
}

/**
 * Does nothing when detached; the trailing callback of the exit dialog ends the whole process with
 * status 0 rather than just finishing the activity, and the empty lambda gives the other callback
 * no action.
 */
fun HomeFragment.onBackPressed() {
    context?.let {
        showDialogExitApp(it, lifecycle, this, {}) {
            exitProcess(0)
        }
    }
}

/**
 * clone copies mainView's current constraints, then the number-locator button is pinned to the
 * parent top, the ad container below it and the my-location button below the ads, so the ad slot
 * sits between those two buttons; nothing changes until applyTo runs.
 */
fun HomeFragment.initView() {
    val constraintSet = ConstraintSet()
    constraintSet.clone(binding.mainView)
    constraintSet.connect(R.id.btnNumberLocator, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
    constraintSet.connect(R.id.layoutAds, ConstraintSet.TOP, R.id.btnNumberLocator, ConstraintSet.BOTTOM)
    constraintSet.connect(R.id.btnMyLocation, ConstraintSet.TOP, R.id.layoutAds, ConstraintSet.BOTTOM)
    constraintSet.applyTo(binding.mainView)

    // Glide.with needs a context, so the four button backgrounds are skipped while the fragment is
    // detached.
    context?.let {
        Glide.with(it).load(R.drawable.bg_home_number_locator_btn).into(binding.imvBackgroundButtonNumberLocator)
        Glide.with(it).load(R.drawable.bg_home_gps_location_btn).into(binding.imvBackgroundButtonMyLocation)
        Glide.with(it).load(R.drawable.bg_home_area_code_btn).into(binding.imvBackgroundButtonAreaCode)
        Glide.with(it).load(R.drawable.bg_home_setting_btn).into(binding.imvBackgroundButtonSetting)
    }
}

fun HomeFragment.numberLocatorEvent() {
    binding.btnNumberLocator.setPreventDoubleClickScaleView {
        // First path: the new-onboard script is on, onboarding has not been shown yet and none of
        // the three premium flags is set; the interstitial then leads to the intro screen with no
        // permission check. Any one premium flag being true sends the click to the permission path
        // below.
        if (MainActivity.isScriptNewOnboardOn && !MainActivity.isOnBoardShowed && !Constant.isPremium && !PrefUtil.isPremium && !AdsConstant.isPremium) {
            show3LoadedInter(
                spaceNameConfig = "Home-1id",
                spaceName1 = "AM_Home_1ID_interstitial",
                spaceName2 = "AM_Home2_1ID_interstitial",
                spaceName3 = "AM_Home3_1ID_interstitial",
                isShowLoadingView = true
            ) {
                // Navigation happens only when show3LoadedInter invokes this callback, so the
                // screen change follows the ad step.
                safeNavFromInter(
                    currentFragment = R.id.homeFragment,
                    action = HomeFragmentDirections.actionHomeFragmentToIntroFunctionFragment()
                )
            }
        } else {
            // Second path needs fine location, coarse location and contacts all granted; if any
            // one is missing the request logic below runs instead.
            if (checkLocationAndContactPermission()) {
                show3LoadedInter(
                    spaceNameConfig = "Home-1id",
                    spaceName1 = "AM_Home_1ID_interstitial",
                    spaceName2 = "AM_Home2_1ID_interstitial",
                    spaceName3 = "AM_Home3_1ID_interstitial",
                    isShowLoadingView = true
                ) {
                    // Read by Home when the user comes back, to offer the rate dialog once.
                    HomeFragment.isGoToNumberLocator = true
                    safeNavFromInter(R.id.homeFragment, R.id.action_homeFragment_to_inputNumberFragment)
                }
            } else {
                context?.let { context ->
                    val isFineLocationAccepted = isPermissionAccept(Manifest.permission.ACCESS_FINE_LOCATION)
                    val isCoarseLocationAccepted = isPermissionAccept(Manifest.permission.ACCESS_COARSE_LOCATION)
                    val isReadContactAccepted = isPermissionAccept(Manifest.permission.READ_CONTACTS)
                    // These three results decide between the system dialog and the settings
                    // screen. Example: both location permissions still askable but contacts denied
                    // for good gives true, true, false, so the notice dialog appears; its location
                    // action still requests all three through REQUEST_NUMBER_LOCATOR.
                    val canShowFineLocation = canShowDialogPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    val canShowCoarseLocation = canShowDialogPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    val canShowReadContact = canShowDialogPermission(Manifest.permission.READ_CONTACTS)
                    Log.d("CHECKSHOWPERMISSION", "numberLocatorEvent: $canShowFineLocation $canShowCoarseLocation $canShowReadContact")
                    // The system dialog can show for all three, so it is requested directly.
                    // Otherwise a notice dialog sends each permission denied for good to settings.
                    if (canShowFineLocation && canShowCoarseLocation && canShowReadContact) {
                        getPermission(REQUEST_NUMBER_LOCATOR)
                    } else {
                        context.showDialogNoticePermission(
                            lifecycle = lifecycle,
                            onAccessLocation = {
                            if (canShowFineLocation && canShowCoarseLocation) getPermission(REQUEST_NUMBER_LOCATOR)
                            else {
                                // blockOpenAds is raised before leaving for system settings; the
                                // intent opens the app-details page for the fixed package name
                                // given to Uri.fromParts and goes through goToSettingLauncher, so
                                // the fragment gets a result when the user returns.
                                AdsController.blockOpenAds = true
                                Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", "co.piontech.mobile.phone.number.locator", null)
                                }.apply(goToSettingLauncher::launch)
                            }
                        }, onReadContact = {
                            if (canShowReadContact) getPermission(REQUEST_NUMBER_LOCATOR)
                            else {
                                // Same settings route as the location branch, taken when the
                                // contacts permission can no longer be asked for.
                                AdsController.blockOpenAds = true
                                Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", "co.piontech.mobile.phone.number.locator", null)
                                }.apply(goToSettingLauncher::launch)
                            }
                        }, {})
                    }
                }
            }
        }
    }
}

/**
 * Needs only the two location permissions; when they are missing, the request uses
 * REQUEST_MY_LOCATION so the result can be told apart from the number-locator request.
 */
fun HomeFragment.myLocationEvent() {
    binding.btnMyLocation.setPreventDoubleClickScaleView {
        if (checkLocationPermission()) {
            show3LoadedInter(
                spaceNameConfig = "Home-1id",
                spaceName1 = "AM_Home_1ID_interstitial",
                spaceName2 = "AM_Home2_1ID_interstitial",
                spaceName3 = "AM_Home3_1ID_interstitial",
                isShowLoadingView = true
            ) {
                safeNavFromInter(R.id.homeFragment,R.id.action_homeFragment_to_myLocationFragment)
            }
        } else getPermission(REQUEST_MY_LOCATION)
    }
}

/**
 * Returns false when detached. True only if fine and coarse location are both granted; fine alone
 * gives false.
 */
fun HomeFragment.checkLocationPermission() : Boolean {
    var check = false
    context?.let { context ->
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            check = true
        }
    }
    return check
}

/**
 * A missing context counts as not granted, so callers see false rather than an exception.
 */
fun HomeFragment.isPermissionAccept(permission: String) : Boolean {
    return context?.let {
        ContextCompat.checkSelfPermission(
            it,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    } ?: false
}

/**
 * True when a request would show the system dialog: the permission is granted, was never asked,
 * or was refused once (a rationale is expected). False after a permanent denial (asked before,
 * no rationale), which only the settings screen can undo, and when the fragment has no activity.
 */
fun HomeFragment.canShowDialogPermission(permission: String) : Boolean {
    // check is null only when the fragment has no activity.
    val check = activity?.let {
        ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
    }
    // Example: contacts never asked and not granted gives rationale false, granted false, asked
    // false, so the result is true. After a permanent denial with the permission recorded as
    // asked, all three are false and the result is false.
    return if (check == null) false
    else check || isPermissionAccept(permission) || !MMKVUtils.isPermissionAsked(permission)
}

/**
 * Same rule as checkLocationPermission plus READ_CONTACTS, so a true here implies a true there.
 */
fun HomeFragment.checkLocationAndContactPermission() : Boolean {
    var check = false
    context?.let { context ->
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            check = true
        }
    }
    return check
}

/**
 * Maps the request code to its permission list; the same code comes back with the result so the
 * caller's branch can be identified.
 */
fun HomeFragment.getPermission(requestCode: Int) {

    val permission = when(requestCode) {
        REQUEST_NUMBER_LOCATOR -> {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_CONTACTS
            )
        }
        REQUEST_MY_LOCATION -> {
            listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        else -> {
            // An unknown code yields an empty list, and an empty array is still passed to
            // requestPermissions.
            listOf<String>()
        }
    }

    requestPermissions(permission.toTypedArray(),requestCode)
}

/**
 * Area code needs no permission, so the click goes straight to the interstitial and then
 * navigation.
 */
fun HomeFragment.areaCodeEvent() {
    binding.btnAreaCode.setPreventDoubleClickScaleView {
        show3LoadedInter(
            spaceNameConfig = "Home-1id",
            spaceName1 = "AM_Home_1ID_interstitial",
            spaceName2 = "AM_Home2_1ID_interstitial",
            spaceName3 = "AM_Home3_1ID_interstitial",
            isShowLoadingView = true
        ) {
            safeNavFromInter(R.id.homeFragment,R.id.action_homeFragment_to_areaCodeFragment)
        }
    }
}

/**
 * Reads the ad config stored under "Home"; a missing entry or any type other than the two below
 * leaves both ad containers untouched.
 */
fun HomeFragment.checkNativeOrCollapsible() {
    val configAds = MainActivity.listConfigAds["Home"]
    when (configAds?.type) {
        "native" -> {
            // Native path: the inline ad container is shown and the collapsible one hidden before
            // the large native layout is inflated and handed to show3Native.
            binding.layoutAds.show()
            binding.layoutAdsCollapsible.gone()
            context?.let { context ->
                val adView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_ads_native_home_large, null)
                show3Native(
                    spaceNameConfig = "Home",
                    spaceName1 = "AM_Home_Native_Large",
                    spaceName2 = "AM_Home2_Native_Large",
                    spaceName3 = "AM_Home3_Native_Large",
                    layoutToAttachAds = binding.adViewGroup,
                    layoutContainAds = binding.layoutAds,
                    viewAdsInflateFromXml = adView
                )
            }
        }

        "banner_collapsible" -> {
            // Banner path reverses the visibility so only the collapsible container remains on
            // screen.
            binding.layoutAds.gone()
            binding.layoutAdsCollapsible.show()
            showBannerCollapsible(
                spaceNameConfig = "Home",
                spaceName = "AM_Home_banner_Collapsible",
                layoutToAttachAds = binding.adCollapsibleViewGroup,
                layoutContainAds = binding.layoutAdsCollapsible,
            )
        }
    }
}

/**
 * Settings is the one home button that skips the interstitial, so it uses safeNav rather than
 * safeNavFromInter.
 */
fun HomeFragment.settingEvent() {
    binding.btnSetting.setPreventDoubleClickScaleView {
        safeNav(
            currentFragment = R.id.homeFragment,
            action = HomeFragmentDirections.actionHomeFragmentToSettingFragment()
        )
    }
}

fun HomeFragment.showDialogRate() {
    Log.d("CHECKSHOWRATE", "showDialogRate: hello ${!MainActivity.isShowedRate}")
    // The dialog is offered only while MainActivity.isShowedRate is false, and it is shown 500 ms
    // later on the main thread.
    if (!MainActivity.isShowedRate) {
        Handler(Looper.getMainLooper()).postDelayed({
            // The flag is set before the context check, so the showing counts as used even if the
            // fragment is detached when the delay ends.
            MainActivity.isShowedRate = true
            context?.let {
                DialogLib.instance.showDialogRate(it, object : DialogNewInterface {
                    override fun onFB(star: Int) {
                        
                    }

                    override fun onRate(star: Int) {
                        
                    }

                    override fun onCancelFB() {
                        
                    }

                    override fun onCancelRate() {
                        
                    }
                }, object : RateCallback {
                    override fun onClickStar(star: Int) {
                        
                    }

                    override fun onFBShow(star: Int) {
                        
                    }

                    override fun onFBChoose(choose: String) {
                        
                    }

                }, {
                    
                }, lifecycle)
            }

        }, 500)
    }
}


fun HomeFragment.getPermissionFirebaseNotification() {
    Log.d("CHECKNOTIINIT", "getPermissionFirebaseNotification: ")
    lifecycle.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Acts on the first ON_RESUME while isAskForNoti is false; the flag is set first so
            // later resumes skip the request.
            if (event == Lifecycle.Event.ON_RESUME && !isAskForNoti) {
                Log.d("CHECKNOTIINIT", "onStateChanged: ${Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU} ${ContextCompat.checkSelfPermission(context!!,
                    Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED}")
                isAskForNoti = true
                if (context == null) return
                when {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so older
                    // versions do not request it.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        if (ContextCompat.checkSelfPermission(context!!,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    }
                }

                // The observer removes itself after handling its one resume, so it no longer
                // receives lifecycle events.
                lifecycle.removeObserver(this)
            }
        }

    })
}

fun HomeFragment.permissionResultCallBlock(isSuccess: Boolean) {
}

fun HomeFragment.permissionResultMyLocation(isSuccess: Boolean) {
}

fun HomeFragment.permissionResultNumberLocator(isSuccess: Boolean) {
}

fun HomeFragment.permissionResultTrafficFinder(isSuccess: Boolean) {
}
