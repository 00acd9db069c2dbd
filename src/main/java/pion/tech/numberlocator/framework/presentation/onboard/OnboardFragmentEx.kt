/*
 * Extension functions that give OnboardFragment its behavior: back handling, pager setup and
 * paging, the banner, and the version choice. The version choice either starts an in-app purchase
 * or leads to home. The page listener decides banner visibility from the premium flags and the
 * Onboarding ad config entry. Navigation to home goes through safeNavFromInter, after an
 * interstitial in selectVersion or directly in selectVersionWithoutAds. cancelEvent navigates with
 * safeNav.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import com.example.libiap.IAPConnector
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentOnboardBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3CollapsibleUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.show3Inter
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.show

fun OnboardFragment.backEvent() {
    // The callback is enabled and tied to the fragment's lifecycle, so it captures back presses
    // only while the fragment is started.
    activity?.onBackPressedDispatcher?.addCallback(
        this,
        true
    ) { onBackPressed() }
}

fun OnboardFragment.initViewPager() {
    adapter = OnboardViewPagerAdapter(this)
    binding.viewPager.adapter = adapter
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Page index 2 or any of the three premium flags hides the banner area; otherwise the
            // Onboarding config decides.
            if (position == 2 || PrefUtil.isPremium || Constant.isPremium || AdsConstant.isPremium) {
                binding.layoutAds.gone()
            } else {
                // An entry that is present but off hides the area, and an entry that is on shows
                // it. A missing entry leaves visibility as it was.
                if (MainActivity.listConfigAds["Onboarding"] != null &&
                    !MainActivity.listConfigAds["Onboarding"]!!.isOn
                ) binding.layoutAds.gone()
                else if (MainActivity.listConfigAds["Onboarding"]?.isOn == true) {
                    binding.layoutAds.show()
                }
            }
        }
    })
}

fun OnboardFragment.nextPager(currentScreen: Int) {
    binding.viewPager.setCurrentItem(currentScreen + 1, true)
}

fun OnboardFragment.previousPager(currentScreen: Int) {
    binding.viewPager.setCurrentItem(currentScreen - 1, true)
}

fun OnboardFragment.selectVersion(isBuyIap: Boolean) {
    if (isBuyIap) {
        // The purchase of "iapremove" starts only when the fragment is attached to an activity,
        // and no navigation follows here.
        activity?.apply { IAPConnector.buyIap(this, "iapremove") }
    } else {
        // Passes three ad ids under the Chooseversion config key. The trailing lambda performs the
        // move to home.
        show3Inter(
            "Chooseversion",
            "AM_chooseversion_Start_interstitital",
            "AM_chooseversion2_Start_interstitital",
            "AM_chooseversion3_Start_interstitital",
            R.id.onboardFragment
        ) {
            safeNavFromInter(
                R.id.onboardFragment,
                OnboardFragmentDirections.actionOnboardFragmentToHomeFragment()
            )
        }
    }
}

fun OnboardFragment.selectVersionWithoutAds(isBuyIap: Boolean) {
    if (isBuyIap) {
        activity?.apply { IAPConnector.buyIap(this, "iapremove") }
    } else {
        safeNavFromInter(
            R.id.onboardFragment,
            OnboardFragmentDirections.actionOnboardFragmentToHomeFragment()
        )
    }
}

fun OnboardFragment.cancelEvent() {
    safeNav(
        R.id.onboardFragment,
        OnboardFragmentDirections.actionOnboardFragmentToHomeFragment()
    )
}

fun OnboardFragment.showBannerCollapsibleAds() {
    // Uses the Onboarding config key with three ad ids, the delay from
    // MainActivity.timeDelayNative and a "360:70" size string. The banner is rendered into
    // adViewGroup inside layoutAds.
    show3CollapsibleUsePriorityScript(
        "Onboarding",
        "AM_onboard_collapsible1",
        "AM_onboard_collapsible2",
        "AM_onboard_collapsible3",
        MainActivity.timeDelayNative,
        "360:70",
        R.id.languageFragment,
        binding.adViewGroup,
        binding.layoutAds,
    )
}

/**
 * The body is empty, so the callback from backEvent consumes back presses with no effect.
 */
fun OnboardFragment.onBackPressed() {

}
