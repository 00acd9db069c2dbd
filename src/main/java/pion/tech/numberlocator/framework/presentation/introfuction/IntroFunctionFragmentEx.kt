/*
 * Extension functions that give the intro screen its back handling, its Next-button permission
 * gate and its native ad slot. Next first checks fine location, coarse location and contacts; if
 * all three are granted it navigates, otherwise it decides between a direct system request, a
 * notice dialog, or the app settings page. That decision depends on canShowDialogPermission, which
 * reads the asked flags in MMKVUtils that the fragment's resultRequestPermission callback writes
 * after each request. The ad code reads shared config from MainActivity and only draws when a
 * native config resolves.
 */
package pion.tech.numberlocator.framework.presentation.introfuction

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import pion.tech.libads.AdsController
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.home.HomeFragment
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.util.showDialogNoticePermission
import pion.tech.numberlocator.util.MMKVUtils

/**
 * System back and the on-screen back button both lead to onBackPressed; the dispatcher callback is
 * owned by the fragment, so it is removed when the fragment's lifecycle is destroyed.
 */
fun IntroFunctionFragment.backEvent() {
    activity?.onBackPressedDispatcher?.addCallback(this,true){
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

/**
 * Pops one entry off the navigation back stack instead of finishing the activity.
 */
fun IntroFunctionFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun IntroFunctionFragment.nextEvent() {
    binding.btnNext.setPreventDoubleClickScaleView {
        Log.d("CHECKNAV", "nextEvent: ${checkLocationAndContactPermission()}")
        // All three permissions are required; granting only location, for example, still falls
        // through to the request branch below.
        if (checkLocationAndContactPermission()) {
            // The flag is set before navigating so it is already in place when later screens read
            // it.
            HomeFragment.isGoToNumberLocator = true
            Log.d("CHECKNAV", "nextEvent: run to this")
            safeNav(
                R.id.introFunctionFragment,
                IntroFunctionFragmentDirections.actionIntroFunctionFragmentToInputNumberFragment()
            )
        } else {
            Log.d("CHECKNAV", "nextEvent: 2")
            context?.let { c ->
                val checkFirstPermission = isPermissionAccept(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val checkSecondPermission = isPermissionAccept(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                val checkThirdPermission = isPermissionAccept(
                    Manifest.permission.READ_CONTACTS
                )
                // True when the system dialog can still show; false once the user chose "don't
                // ask again".
                val canShowDialogFirst = canShowDialogPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                val canShowDialogSecond = canShowDialogPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                val canShowDialogThird = canShowDialogPermission(
                    Manifest.permission.READ_CONTACTS
                )
                // The same three-permission array is sent in every request branch, including the
                // ones reached from the location-only or contacts-only dialog actions.
                val listPermissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_CONTACTS
                )
                Log.d("CHECKNAV", "nextEvent: 3 $canShowDialogFirst $canShowDialogSecond $canShowDialogThird")
                // Requests directly only when the system dialog can show for all three.
                // Otherwise the explanation dialog is shown first.
                if (
                    canShowDialogFirst && canShowDialogSecond && canShowDialogThird
                ){
                    Log.d("CHECKNAV", "nextEvent: 4")
                    resultRequestPermission.launch(listPermissions)
                }else{
                    Log.d("CHECKNAV", "nextEvent: 5")
                    // The first action handles location, the second handles contacts, and the
                    // third does nothing. Each action checks its own permissions against the
                    // values captured at tap time, not fresh ones.
                    c.showDialogNoticePermission(
                        lifecycle,
                        {
                            Log.d("CHECKNAV", "nextEvent: 6")
                            // This dialog action covers the location pair only. If either one
                            // was denied for good, the user is sent to app settings instead of a
                            // new request.
                            if (
                                canShowDialogFirst && canShowDialogSecond
                            ){
                                resultRequestPermission.launch(listPermissions)
                            }else{
                                // Open ads are blocked before leaving for system settings, and the
                                // flag stays set after this call.
                                AdsController.blockOpenAds = true
                                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                // The package URI tells the settings action which app's details
                                // page to open.
                                intent.data = Uri.fromParts("package", "co.piontech.mobile.phone.number.locator", null)
                                goToSettingLauncher.launch(intent)
                            }
                        },
                        {
                            Log.d("CHECKNAV", "nextEvent: 7")
                            // Example: contacts permanently denied means canShowDialogThird is
                            // false, so this action opens settings even if location could still be
                            // requested.
                            if (
                                canShowDialogThird
                            ){
                                resultRequestPermission.launch(listPermissions)
                            }else{
                                AdsController.blockOpenAds = true
                                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                                intent.data = Uri.fromParts("package", "co.piontech.mobile.phone.number.locator", null)
                                goToSettingLauncher.launch(intent)
                            }
                        },
                        {  }
                    )
                }
            }

        }
    }

}

/**
 * Shows nothing when there is no "number-onboarding" config or when it yields no native config.
 */
fun IntroFunctionFragment.showAdsNative() {
    val config = MainActivity.listConfigAds["number-onboarding"]
    val configNative = config?.getConfigNative(
        context = context,
        configNativeBuilder = ConfigNative(
            "360:123",
            0,
            viewAds = LayoutInflater.from(context)
                .inflate(R.layout.layout_native_medium_logotop_ctabot, null)
        )
    )
    if (configNative != null) {
        // Timeout, ad-choice position and ratio all come from config. The three space names are
        // passed in a fixed order to the shared display helper.
        val time = MainActivity.timeDelayNative
        val adChoice = configNative.adChoice
        val ratio = configNative.ratio
        show3NativeUsePriorityScript(
            spaceNameConfig = "number-onboarding",
            spaceName1 = "AM_Number-onboarding_native_small1",
            spaceName2 = "AM_Number-onboarding_native_small2",
            spaceName3 = "AM_Number-onboarding_native_small3",
            timeOut = time,
            adChoice =  adChoice,
            ratioView =  ratio,
            layoutToAttachAds =  binding.adViewGroup,
            layoutContainAds =  binding.layoutAds,
            viewAdsInflateFromXml =  configNative.viewAds
        )
    }
}

/**
 * Returns false when the fragment is detached (context null), so Next then takes the request
 * branch.
 */
fun IntroFunctionFragment.checkLocationAndContactPermission():Boolean{
    Log.d("CHECKNAV", "checkLocationAndContactPermission: start")
    return context?.let { c ->
        val checkFirstPermission = ActivityCompat.checkSelfPermission(
            c, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val checkSecondPermission = ActivityCompat.checkSelfPermission(
            c, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val checkThirdPermission = ActivityCompat.checkSelfPermission(
            c, Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
        Log.d("CHECKNAV", "checkLocationAndContactPermission: $checkFirstPermission $checkSecondPermission $checkThirdPermission")
        checkFirstPermission && checkSecondPermission && checkThirdPermission
    } ?: kotlin.run {
        false
    }
}

/**
 * Checks a single permission; returns false when detached, which means a detached fragment never
 * counts a permission as granted.
 */
fun IntroFunctionFragment.isPermissionAccept(permission: String): Boolean {
    if (context == null) return false
    return ContextCompat.checkSelfPermission(
        context!!,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun IntroFunctionFragment.canShowDialogPermission(permission: String): Boolean {
    // True when a request would show the system dialog (granted, never asked, or refused once);
    // false after a permanent denial. With no activity this returns false, which in nextEvent
    // leads to the notice dialog rather than a direct request.
    if (activity == null) return false
    // Example traces: never asked gives no rationale, not granted, not yet asked, so true. Refused
    // once gives rationale true, so true. Refused permanently gives no rationale, not granted,
    // asked flag set, so false. The asked flag is only set by the resultRequestPermission
    // callback, so this needs at least one completed request before it can return false.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        activity!!,
        permission
    ) || isPermissionAccept(permission) || !MMKVUtils.isPermissionAsked(permission)
}
