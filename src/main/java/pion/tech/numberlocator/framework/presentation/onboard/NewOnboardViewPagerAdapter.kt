/*
 * Supplies the onboarding ViewPager2 pages, with the page count and page types set by three
 * premium flags. getItemCount and createFragment read the same PrefUtil, AdsConstant and Constant
 * flags, so positions line up with the count while the flags stay the same. Every page created is
 * given the hosting OnboardFragment through setNewPFragment before it is returned.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardIapFragment
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardNativeScreenFragment
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardPermissionFragment
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardViewFragment
import pion.tech.numberlocator.framework.presentation.onboard.viewpager.OnBoardWelcomeFragment
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil

class NewOnboardViewPagerAdapter(
    val fragment: OnboardFragment
) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        // With no flag set, there are 4 pages: welcome, permission, native screen and IAP. If any
        // one flag is set, there are 2: welcome and permission.
        return if (!PrefUtil.isPremium() && !AdsConstant.isPremium() && !Constant.isPremium()) {
            4
        } else {
            2
        }
    }


    override fun createFragment(position: Int): Fragment {
        return when {
            // This is the exact negation of the getItemCount test, so it is true whenever the
            // count is 2.
            PrefUtil.isPremium() || AdsConstant.isPremium() || Constant.isPremium() -> {
                when (position) {
                    0 -> OnBoardWelcomeFragment()
                    else -> OnBoardPermissionFragment()
                }
            }

            else -> {
                // Non-premium order example: position 2 gives the native ad page, and position 3,
                // or any higher position, gives the IAP page.
                when (position) {
                    0 -> OnBoardWelcomeFragment()
                    1 -> OnBoardPermissionFragment()
                    2 -> OnBoardNativeScreenFragment()
                    else -> OnBoardIapFragment()
                }
            }
        }.apply {
            // apply runs on whichever page the branch chose, so premium and non-premium pages
            // alike get the host reference.
            this.setNewPFragment(fragment)
        }
    }
}
