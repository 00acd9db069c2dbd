/*
 * First onboarding page: bind wires its Next button to the fragment's pager with page index 0. It
 * then either requests this page's own native ad or hides the ad area.
 */
package pion.tech.numberlocator.framework.presentation.onboard.newviewpager

import android.view.LayoutInflater
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerOnboard1Binding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardViewPagerAdapter
import pion.tech.numberlocator.framework.presentation.onboard.nextPager
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClick

class OnboardViewHolder1(
    val binding: PagerOnboard1Binding,
    val fragment: OnboardFragment
) : OnboardViewPagerAdapter.OnBoardViewHolder(binding.root) {

    override fun bind() {
        nextEvent()
        loadNative()
    }

    private fun nextEvent() {
        // timeBlock = 200 sets the block time of this button's double-click guard. The 0 passed to
        // nextPager is this page's index.
        binding.btnNext.setPreventDoubleClick(timeBlock = 200) {
            fragment.nextPager(0)
        }
    }

    private fun loadNative() {
        // The page's own native is shown only while the "Onboarding" config is not on
        if (MainActivity.listConfigAds["Onboarding"]?.isOn != true) {
            // If the "Onboard1" entry is missing or getConfigNative returns null, the apply block
            // is skipped and layoutAds is left untouched.
            MainActivity.listConfigAds["Onboard1"]?.getConfigNative(
                context = fragment.context,
                ConfigNative(
                    "360:123", 0, LayoutInflater.from(fragment.context)
                        .inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                )
            )?.apply {
                // Inside apply, adChoice, ratio and viewAds resolve against the config that
                // getConfigNative returned.
                fragment.show3NativeUsePriorityScript(
                    "Onboard1", "AM_onboard_native1-p2", "AM_onboard_native2-p2", "AM_onboard_native3-p2",
                    MainActivity.timeDelayNative, adChoice, ratio, binding.adViewGroup, binding.layoutAds, viewAds
                )
            }
        } else {
            binding.layoutAds.gone()
        }
    }
}
