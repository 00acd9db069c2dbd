/*
 * Runs the input-number screen through extension functions on InputNumberFragment. They style the
 * search button and the notice text, send back presses to the home screen, and let search and the
 * contact list go ahead only once READ_CONTACTS is granted. Search checks the typed number, then
 * shows an interstitial ad before it navigates with that number in a bundle. A native ad fills the
 * screen's ad container only when an "inputnumber" ad config exists.
 */
package pion.tech.numberlocator.framework.presentation.inputnumber

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cn.iwgang.simplifyspan.SimplifySpanBuild
import cn.iwgang.simplifyspan.unit.SpecialTextUnit
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3LoadedInter
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

fun InputNumberFragment.backEvent() {
    // Both the system back action and the on-screen back button use the same handler. With the
    // fragment as lifecycle owner, the system back callback lives only as long as the fragment's
    // lifecycle.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }

    binding.btnBack.setPreventDoubleClickScaleView {
        onBackPressed()
    }
}

fun InputNumberFragment.onBackPressed() {
    // Pops every destination above homeFragment and keeps homeFragment itself (inclusive false),
    // so the user lands on home however deep the stack is.
    findNavController().popBackStack(R.id.homeFragment, false)
}

fun InputNumberFragment.initView() {
    SimplifySpanBuild().apply {
        append(SpecialTextUnit(getString(R.string.search)).showUnderline())
    }.also {
        binding.btnSearch.text = it.build()
    }

    SimplifySpanBuild().apply {
        // The notice is built from an orange first part, a plain middle part and a bold grey last
        // part, joined by single spaces.
        append(SpecialTextUnit(getString(R.string.input_number_notice_1)).setTextColor(Color.parseColor("#FFA800")))
        append(" ")
        append(getString(R.string.input_number_notice_2))
        append(" ")
        append(SpecialTextUnit(getString(R.string.input_number_notice_3)).setTextColor(Color.parseColor("#676767")).useTextBold())
    }.also {
        binding.txvNotice1.text = it.build()
    }

}

fun InputNumberFragment.searchEvent() {
    binding.btnSearch.setPreventDoubleClickScaleView {
        // Stops clicks that arrive after the fragment has detached, because requireContext would
        // throw then.
        if (context == null) return@setPreventDoubleClickScaleView
        // With permission already granted, the search runs at once. Otherwise MainActivity asks
        // for it, and the search runs only if the callback reports it granted; a denial, or a host
        // that is not MainActivity, does nothing.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            goToResult()
        } else {
            (activity as? MainActivity)?.checkPermissionPhone { isGranted ->
                if (isGranted) {
                    goToResult()
                }
            }
        }
    }
}

fun InputNumberFragment.goToResult() {
    val value = binding.edtInputNumber.text?.toString() ?: ""
    // Only input longer than four characters is searched: "12345" goes on, while "1234" shows the
    // toast.
    if (value.isNotEmpty() && value.length > 4) {
        val bundle = bundleOf("number" to value)
        // Navigation to numberLocatorFragment, with the text under the "number" key, happens in
        // navOrBack, which the ad helper calls.
        show3LoadedInter(
            spaceNameConfig = "inputnumber-search",
            spaceName1 = "AM_Numberlocater-Search_Interstitial",
            spaceName2 = "AM_Numberlocater-Search_Interstitial2",
            spaceName3 = "AM_Numberlocater-Search_Interstitial3",
            isShowLoadingView = true,
            timeShowLoadingView = 500L,
            isScreenType = true,
            navOrBack = { safeNavFromInter(R.id.inputNumberFragment, R.id.action_inputNumberFragment_to_numberLocatorFragment, bundle) }
        )
    } else {
        Toast.makeText(context, "We cant find any phone number like this", Toast.LENGTH_SHORT).show()
    }

}

fun InputNumberFragment.contactEvent() {
    binding.btnContact.setPreventDoubleClickScaleView {
        if (context == null) return@setPreventDoubleClickScaleView
        // Uses the same permission steps as search, but opens the number list screen.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            safeNav(R.id.inputNumberFragment, R.id.action_inputNumberFragment_to_numberListFragment)
        } else {
            (activity as? MainActivity)?.checkPermissionPhone { isGranted ->
                if (isGranted) {
                    safeNav(R.id.inputNumberFragment, R.id.action_inputNumberFragment_to_numberListFragment)
                }
            }
        }
    }
}

fun InputNumberFragment.showNativeAds() {
    // With no "inputnumber" entry, or a null result from getConfigNative, the function returns and
    // shows no ad. The call also passes ratio "360:123", adChoice 0 and an inflated medium layout.
    val ads = MainActivity.listConfigAds["inputnumber"]
    val configNative = ads?.getConfigNative(
        context,
        ConfigNative(
            "360:123",
            0,
            LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
        )
    ) ?: return

    binding.apply {
        // The config's adChoice, ratio and view go to the ad helper, which attaches the ad into
        // adViewGroup inside layoutAds and waits up to MainActivity.timeDelayNative.
        show3NativeUsePriorityScript(
            spaceNameConfig = "inputnumber",
            spaceName1 = "AM_inputnumber_Native_small",
            spaceName2 = "AM_inputnumber_Native_small2",
            spaceName3 = "AM_inputnumber_Native_small3",
            timeOut = MainActivity.timeDelayNative,
            adChoice = configNative.adChoice,
            ratioView = configNative.ratio,
            layoutToAttachAds = adViewGroup,
            layoutContainAds = layoutAds,
            viewAdsInflateFromXml = configNative.viewAds
        )
    }
}
