package pion.tech.numberlocator.framework.presentation.onboard.viewpager

import androidx.fragment.app.Fragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment

/** A page of the onboarding pager: it calls back into the OnboardFragment that holds it. */
abstract class OnBoardViewFragment : Fragment() {
    abstract var onboardFragment: OnboardFragment
}
