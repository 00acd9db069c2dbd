package pion.tech.numberlocator.framework.presentation.intro

import android.view.View
import pion.tech.numberlocator.databinding.FragmentIntroBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment

class IntroFragment : BaseFragment<FragmentIntroBinding>(FragmentIntroBinding::inflate) {

    val pagerAdapter = IntroAdapter()

    /**
     * Page setup and button listeners run on every init; the ad slot is filled from the remote
     * "Onboarding" config entry.
     */
    override fun init(view: View) {
       backEvent()
       initView()
       previousEvent()
       nextEvent()
       startEvent()
       loadNative()
       cancelEvent()
    }

    override fun subscribeObserver(view: View) {

    }

    override fun onDestroyView() {
        // The adapter outlives the view: let go of this view's pager so the next view starts clean.
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

}
