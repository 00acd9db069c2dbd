/*
 * Extension functions behind the number list screen: back handling, pager paging, and the path
 * from a tapped number through grouped interstitials to the locator screen. That path is taken
 * only for numbers longer than four digits.
 */
package pion.tech.numberlocator.framework.presentation.numberlist

import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.presentation.common.show3LoadedInter
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import android.widget.Toast

fun NumberListFragment.backEvent() {
    // The callback is bound to the fragment's lifecycle, and system back and btnBack both pop the
    // back stack.
    activity?.onBackPressedDispatcher?.addCallback(this, true) {
        onBackPressed()
    }
    binding.btnBack.setPreventDoubleClickScaleView { onBackPressed() }
}

fun NumberListFragment.onBackPressed() {
    findNavController().popBackStack()
}

fun NumberListFragment.initView() {
    binding.viewPager.adapter = adapter
    binding.viewPager.registerOnPageChangeCallback(object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Mirrors the selected page into the binding's currentPos, so the binding tracks
            // swipes as well as button taps.
            binding.setCurrentPos(position)
        }
    })
}

fun NumberListFragment.contactEvent() {
    binding.btnContact.setPreventDoubleClickScaleView {
        // Any exception from setCurrentItem is swallowed. btnContact goes to page 0 and
        // btnPhoneHistory to page 1, both with smooth scroll.
        runCatching { binding.viewPager.setCurrentItem(0, true) }
    }
}

fun NumberListFragment.callHistoryEvent() {
    binding.btnPhoneHistory.setPreventDoubleClickScaleView {
        runCatching { binding.viewPager.setCurrentItem(1, true) }
    }
}

fun NumberListFragment.onClickNumber(phoneNumber: String) {
    goToNextScreen(phoneNumber)
}

fun NumberListFragment.goToNextScreen(number: String) {
    // The length test already implies non-empty, so "1234" shows the toast while "12345" proceeds.
    if (number.isNotEmpty() && number.length > 4) {
        show3LoadedInter(
            "contact-selectnumber",
            "AM_Numberlocater-Search_Interstitial",
            "AM_Numberlocater-Search_Interstitial2",
            "AM_Numberlocater-Search_Interstitial3",
            true,
            500L,
            true,
            isScreenType = false
        ) {
            // Runs only from the ad callback. The digits-only number travels under the key
            // "number" because the directions action carries no arguments.
            val bundle = bundleOf("number" to number)
            safeNavFromInter(
                currentFragment = R.id.numberListFragment,
                actionId = R.id.action_numberListFragment_to_numberLocatorFragment,
                args = bundle
            )
        }
    } else {
        Toast.makeText(context, "We cant find any phone number like this", Toast.LENGTH_SHORT)
            .show()
    }
}
