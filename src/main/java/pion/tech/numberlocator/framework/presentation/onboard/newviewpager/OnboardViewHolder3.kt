/*
 * Third onboarding page: bind sets the swipe hint and shows a full-screen native ad in the page's
 * ad containers. The first ad click, guarded by two flags held on the fragment, preloads a second
 * set of full-screen natives under "onboardfull2". reloadAdsWhenClick shows that set in the same
 * containers. This page has no Next or Previous buttons and does not read the ad config map.
 */
package pion.tech.numberlocator.framework.presentation.onboard.newviewpager

import android.util.Log
import android.view.LayoutInflater
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerOnboard3Binding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardViewPagerAdapter

class OnboardViewHolder3(
    val binding: PagerOnboard3Binding, val fragment: OnboardFragment
) : OnboardViewPagerAdapter.OnBoardViewHolder(binding.root) {


    override fun bind() {
        val localContext = fragment.context
        // fragment.context is null while the fragment is detached; in that case the hint text is
        // left as it is.
        if (localContext != null) {
            var keepSwiping = localContext.getString(R.string.keep_swiping_to_move_to_the_next_screen)
            // This wraps the string in angle brackets, so "Swipe" becomes "< Swipe >".
            keepSwiping = "< $keepSwiping >"
            binding.txvSwipe.text = keepSwiping
        }
        loadAds()
    }

    private fun loadAds() {

        fragment.show3NativeUsePriorityScript(
            "onboardfull", "Am_onboardingfull_native1", "Am_onboardingfull_native2", "Am_onboardingfull_native3",
            MainActivity.timeDelayNative, 0, layoutToAttachAds = binding.adViewGroup, layoutContainAds = binding.layoutAds,
            viewAdsInflateFromXml = LayoutInflater.from(fragment.context)
                .inflate(R.layout.layout_native_full_screen, null), onAdClick = {
                Log.d("CHECKNATIVEFULL", "loadAds: click native full")
                // The second full-screen native is preloaded only once, on the first click
                if (!fragment.reloadNativeFull && !fragment.isReloadedNativeFull) {
                    // reloadNativeFull is set before preloading, so later clicks skip this block.
                    // isReloadedNativeFull is read here but not set in this class.
                    fragment.reloadNativeFull = true
                    reloadAdsNative()
                }
            }
        )
    }

    private fun reloadAdsNative() {
        // All three preloads use the "onboardfull2" key that reloadAdsWhenClick later passes to
        // show3NativeUsePriorityScript.
        safePreloadAds("onboardfull2", "Am_onboardingfull2_native1", 0)
        safePreloadAds("onboardfull2", "Am_onboardingfull2_native2", 0)
        safePreloadAds("onboardfull2", "Am_onboardingfull2_native3", 0)
    }

    fun reloadAdsWhenClick() {
        fragment.show3NativeUsePriorityScript(
            "onboardfull2", "Am_onboardingfull2_native1", "Am_onboardingfull2_native2", "Am_onboardingfull2_native3",
            MainActivity.timeDelayNative, 0, layoutToAttachAds = binding.adViewGroup, layoutContainAds = binding.layoutAds,
            viewAdsInflateFromXml = LayoutInflater.from(fragment.context)
                .inflate(R.layout.layout_native_full_screen, null)
        )
    }
}
