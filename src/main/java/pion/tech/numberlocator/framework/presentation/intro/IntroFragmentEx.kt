/*
 * Extension functions that wire up IntroFragment's view: the page pager, its previous and next
 * buttons, system back handling and the onboarding ad slot. initView attaches the adapter and a
 * page callback that keeps the title, the bound position and the next/start buttons in step with
 * the shown page. previousEvent and nextEvent only move the pager and rely on that callback for
 * the rest. loadNative reads the "Onboarding" ad config and then shows a native ad or a
 * collapsible banner, or hides both ad containers.
 */
package pion.tech.numberlocator.framework.presentation.intro

import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.viewpager2.widget.ViewPager2
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3CollapsibleUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.showNative
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView

fun IntroFragment.loadNative() {
    val configAds = MainActivity.listConfigAds["Onboarding"]
    val typeNative = configAds?.type
    // A missing config gives a null type and lands in the else branch, so the ad views are hidden.
    when (typeNative) {
        "native" -> {
            val viewInflate =
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.layout_native_medium_logotop_ctabot,
                        null
                    )
            val config = ConfigNative(
                "360:123",
                0,
                viewInflate
            )

            // The !! cannot fail here, because the type can only equal "native" when configAds was
            // non-null.
            val configNative = configAds!!.getConfigNative(context, config)

            // The network is matched by exact string, so any other value, including null, goes to
            // the three-id priority call below.
            if (configAds.network == "mintergral"){
                showNative(
                    "Onboarding",
                    "Mintergral_Onboarding_Native",
                    configNative.ratio,
                    configNative.adChoice,
                    binding.adViewGroup,
                    binding.layoutAds,
                    configNative.viewAds
                )
            }else{
                show3NativeUsePriorityScript(
                    "Onboarding",
                    "AM_onboard_native1-p2",
                    "AM_onboard_native2-p2",
                    "AM_onboard_native3-p2",
                    MainActivity.timeDelayNative,
                    configNative.adChoice,
                    configNative.ratio,
                    binding.adViewGroup,
                    binding.layoutAds,
                    configNative.viewAds
                )
            }

        }
        "banner_collapsible" -> {
            show3CollapsibleUsePriorityScript(
                "Onboarding",
                "AM_onboard_collapsible1",
                "AM_onboard_collapsible2",
                "AM_onboard_collapsible3",
                MainActivity.timeDelayNative,
                "360:70",
                R.id.languageFragment,
                binding.adViewGroup,
                binding.layoutAds
            )
        }
        else -> {
            binding.layoutAds.gone()
            binding.adViewGroup.gone()
        }
    }
}

fun IntroFragment.cancelEvent() {
}

fun IntroFragment.onBackPressed() {
    /*Do nothing*/
}

fun IntroFragment.backEvent() {
    // Registering an enabled callback tied to this fragment's lifecycle makes onBackPressed, which
    // does nothing, consume system back while the fragment is at least started.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
}

fun IntroFragment.initView() {
    binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    binding.viewPager.adapter = pagerAdapter
    binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.currentPosition = position
            when (position) {
                0 -> {
                    binding.txvTittle.text = getString(R.string.number_locator_intro)
                }
                1 -> {
                    binding.txvTittle.text = getString(R.string.check_your_location)
                }
                else -> {
                    binding.txvTittle.text = getString(R.string.area_code_intro)
                }
            }
            // On the last page (index 2) Next is swapped for Start; INVISIBLE rather than GONE
            // keeps each button's space, so the layout does not shift.
            if (position == 2) {
                binding.btnNext.visibility = View.INVISIBLE
                binding.btnStart.visibility = View.VISIBLE
            } else {
                binding.btnNext.visibility = View.VISIBLE
                binding.btnStart.visibility = View.INVISIBLE
            }
        }
    })
}

fun IntroFragment.startEvent() {
}

fun IntroFragment.previousEvent() {
    binding.btnPrevious.setPreventDoubleClickScaleView{
        val currentPosition = binding.viewPager.currentItem
        // This guard stops the pager from stepping below the first page; the smooth setCurrentItem
        // then fires onPageSelected, which updates the title and buttons.
        if (currentPosition != 0) {
            binding.viewPager.setCurrentItem(currentPosition - 1, true)
        }
    }
}

fun IntroFragment.nextEvent() {
    binding.btnNext.setPreventDoubleClickScaleView{
        val currentPosition = binding.viewPager.currentItem
        // 2 is the last index of the adapter's three pages; from page 1, a tap moves to page 2,
        // where the callback shows Start instead of Next.
        if (currentPosition < 2) {
            binding.viewPager.setCurrentItem(currentPosition + 1, true)
        }
    }
}
