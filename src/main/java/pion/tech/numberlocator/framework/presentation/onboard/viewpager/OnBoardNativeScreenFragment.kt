/*
 * Shows a full-screen native ad page inside onboarding, with a hint telling the user to keep
 * swiping. onCreateView inflates the binding. onViewCreated then sets the hint text and requests
 * the ad. Unlike the IAP page, this page looks up no ads config before asking for the ad. The
 * adapter creates this page only when no premium flag is set.
 */
package pion.tech.numberlocator.framework.presentation.onboard.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentOnBoardNativeScreenBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment

class OnBoardNativeScreenFragment : OnBoardViewFragment() {
    /**
     * Valid only after onCreateView has assigned it.
     */
    lateinit var binding: FragmentOnBoardNativeScreenBinding
    override lateinit var onboardFragment: OnboardFragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardNativeScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the localized hint in angle brackets, one on each side.
        binding.txvSwipe.text = "< ${getString(R.string.keep_swiping_to_move_to_the_next_screen)} >"

        loadAds()
    }


    private fun loadAds() {
        // adChoice is fixed at 0 and no ratioView is passed, while the IAP page takes both from
        // its config.
        show3NativeUsePriorityScript(
            spaceNameConfig = "onboardfull",
            spaceName1 = "Am_onboardingfull_native1",
            spaceName2 = "Am_onboardingfull_native2",
            spaceName3 = "Am_onboardingfull_native3",
            timeOut = MainActivity.timeDelayNative,
            adChoice = 0,
            layoutToAttachAds = binding.adViewGroup,
            layoutContainAds = binding.layoutAds,
            viewAdsInflateFromXml = LayoutInflater.from(context)
                .inflate(R.layout.layout_native_full_screen, null),
        )
    }

}
