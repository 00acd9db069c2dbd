/*
 * Sets up the number-input screen: it preloads three search interstitial spaces, then wires the
 * back, search and contact handlers and shows a native ad.
 */
package pion.tech.numberlocator.framework.presentation.inputnumber

import android.view.View
import pion.tech.numberlocator.databinding.FragmentInputNumberBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds

class InputNumberFragment :
    BaseFragment<FragmentInputNumberBinding>(FragmentInputNumberBinding::inflate) {
    override fun init(view: View) {
        // All three spaces share the "inputnumber-search" config key; the loop only varies the
        // space name.
        for (spaceName in listOf(
            "AM_Numberlocater-Search_Interstitial",
            "AM_Numberlocater-Search_Interstitial2",
            "AM_Numberlocater-Search_Interstitial3",
        )) {
            safePreloadAds("inputnumber-search", spaceName)
        }

        backEvent()
        initView()
        searchEvent()
        contactEvent()
        showNativeAds()
    }

    override fun subscribeObserver(view: View) {

    }

}
