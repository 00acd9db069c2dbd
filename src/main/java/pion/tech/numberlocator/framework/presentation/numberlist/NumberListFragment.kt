/*
 * Shows a pager of phone numbers with back, contact and call-history buttons. Init preloads three
 * interstitials and wires these up, and a tapped number is reduced to digits and passed to
 * onClickNumber.
 */
package pion.tech.numberlocator.framework.presentation.numberlist

import android.view.View
import pion.tech.numberlocator.databinding.FragmentNumberListBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.numberlist.viewpager.NumberListViewpagerAdapter

class NumberListFragment :
    BaseFragment<FragmentNumberListBinding>(FragmentNumberListBinding::inflate) {
    var isInitView = false

    /**
     * Keeps only digits, so "+1 (555) 010-0000" becomes "15550100000", which is the form
     * goToNextScreen length-checks.
     */
    val adapter = NumberListViewpagerAdapter { phoneNumber ->
        val number = phoneNumber.toCharArray().filter { it.isDigit() }.joinToString("")
        onClickNumber(number)
    }

    override fun init(view: View) {
        // The same three ad-unit names are shown together later by show3LoadedInter in
        // goToNextScreen.
        safePreloadAds("contact-selectnumber", "AM_Numberlocater-Search_Interstitial")
        safePreloadAds("contact-selectnumber", "AM_Numberlocater-Search_Interstitial2")
        safePreloadAds("contact-selectnumber", "AM_Numberlocater-Search_Interstitial3")
        backEvent()
        initView()
        contactEvent()
        callHistoryEvent()
    }

    override fun subscribeObserver(view: View) {
    }
}
