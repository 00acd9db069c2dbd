/*
 * Binds the onboarding page that shows a native ad slot and Next/Previous buttons. bind() starts
 * the ad load and then attaches both click listeners; each button hands the fragment the same
 * argument, 3, through its nextPager and previousPager extensions. The ad load picks one of two
 * paths. If the shared "Onboarding" config is on, the page slot is hidden. Otherwise the
 * "Onboard3" config supplies a native layout, which is shown through a three-slot priority loader.
 */
package pion.tech.numberlocator.framework.presentation.onboard.newviewpager

import android.view.LayoutInflater
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerOnboard4Binding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardViewPagerAdapter
import pion.tech.numberlocator.framework.presentation.onboard.nextPager
import pion.tech.numberlocator.framework.presentation.onboard.previousPager
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

class OnboardViewHolder4(
    val binding: PagerOnboard4Binding,
    val fragment: OnboardFragment
) : OnboardViewPagerAdapter.OnBoardViewHolder(binding.root) {
    override fun bind() {
        loadNative()
        nextEvent()
        previousEvent()
    }
    private fun nextEvent() {
        binding.btnNext.setPreventDoubleClickScaleView {
            // Pass the same number as previousEvent; if this value changes, change both calls
            // together.
            fragment.nextPager(3)
        }
    }

    private fun previousEvent() {
        binding.btnPrevious.setPreventDoubleClickScaleView {
            fragment.previousPager(3)
        }
    }
    private fun loadNative() {
        // When the "Onboarding" ad is on, this page's own native slot stays hidden
        val isNativeAdsOn = MainActivity.listConfigAds["Onboarding"]?.isOn ?: false
        // A missing "Onboarding" entry counts as off, so the page tries its own ad.
        if (isNativeAdsOn) {
            binding.layoutAds.gone()

        } else {
            // A default ConfigNative, with a medium layout inflated with no parent, goes to
            // getConfigNative. If there is no "Onboard3" entry or the call yields null, the method
            // returns and layoutAds keeps its current visibility.
            val configNative = MainActivity.listConfigAds["Onboard3"]?.getConfigNative(
                fragment.context,
                ConfigNative(
                    "360:123",
                    0,
                    LayoutInflater.from(fragment.context)
                        .inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                )
            ) ?: return
            // The ad-choice layout, ratio and inflated medium layout come from the resolved
            // configNative; layoutAds is the container and is the same view that the
            // "Onboarding" branch hides.
            fragment.show3NativeUsePriorityScript(
                spaceNameConfig = "Onboard3",
                spaceName1 = "AM_onboard3_native1-p2",
                spaceName2 = "AM_onboard3_native2-p2",
                spaceName3 = "AM_onboard3_native3-p2",
                timeOut = MainActivity.timeDelayNative,
                adChoice = configNative.adChoice,
                ratioView = configNative.ratio,
                layoutToAttachAds = binding.adViewGroup,
                layoutContainAds = binding.layoutAds,
                viewAdsInflateFromXml = configNative.viewAds
            )
        }
    }
}
