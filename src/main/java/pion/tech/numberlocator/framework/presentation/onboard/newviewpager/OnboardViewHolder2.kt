/*
 * Second onboarding page: bind wires Next and Previous to the fragment's pager with page index 1.
 * It then requests this page's own native ad under the same config rule as the first page, or
 * hides the ad area.
 */
package pion.tech.numberlocator.framework.presentation.onboard.newviewpager

import android.view.LayoutInflater
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.PagerOnboard2Binding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardViewPagerAdapter
import pion.tech.numberlocator.framework.presentation.onboard.nextPager
import pion.tech.numberlocator.framework.presentation.onboard.previousPager
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

class OnboardViewHolder2(
    val binding: PagerOnboard2Binding,
    val fragment: OnboardFragment
) : OnboardViewPagerAdapter.OnBoardViewHolder(binding.root) {

    override fun bind() {
        nextEvent()
        previousEvent()
        loadNative()
    }


    private fun nextEvent() {
        // Both buttons use the scale-view double-click guard with its default settings, unlike the
        // explicit 200 ms timeBlock on the first page.
        binding.btnNext.setPreventDoubleClickScaleView {
            fragment.nextPager(1)
        }
    }

    private fun previousEvent() {
        binding.btnPrevious.setPreventDoubleClickScaleView {
            // 1 is this page's position, the same value that nextPager receives.
            fragment.previousPager(1)
        }
    }


    private fun loadNative() {
        // The page's own native is shown only while the "Onboarding" config is not on
        if (MainActivity.listConfigAds["Onboarding"]?.isOn != true) {
            // This reads the "Onboard2" entry. If the entry or the returned config is null,
            // nothing is shown and layoutAds keeps its current visibility.
            MainActivity.listConfigAds["Onboard2"]?.getConfigNative(
                context = fragment.context, ConfigNative(
                    "360:123", 0,
                    LayoutInflater.from(fragment.context)
                        .inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                )
            )?.apply {
                fragment.show3NativeUsePriorityScript(
                    "Onboard2", "AM_onboard2_native1-p2", "AM_onboard2_native2-p2", "AM_onboard2_native3-p2",
                    MainActivity.timeDelayNative, adChoice, ratio, binding.adViewGroup, binding.layoutAds, viewAds
                )
            }
        } else {
            binding.layoutAds.gone()
        }
    }
}
