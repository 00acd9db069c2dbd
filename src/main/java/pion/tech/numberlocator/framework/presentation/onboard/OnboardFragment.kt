/*
 * Hosts the onboarding pager. init registers back handling, wires the pager adapter and its page
 * listener, and requests the collapsible banner. On resume, a one-time reload on the pager's view
 * holder runs when reloadNativeFull is set and the pager is on index 2. isReloadedNativeFull stops
 * it from repeating.
 */
package pion.tech.numberlocator.framework.presentation.onboard

import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import pion.tech.numberlocator.databinding.FragmentOnboardBinding
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.onboard.newviewpager.OnboardViewHolder3

class OnboardFragment : BaseFragment<FragmentOnboardBinding>(
    inflate = FragmentOnboardBinding::inflate
) {
    lateinit var adapter: OnboardViewPagerAdapter
    var reloadNativeFull = false
    var isReloadedNativeFull = false

    override fun init(view: View) {
        backEvent()
        initViewPager()
        showBannerCollapsibleAds()
    }

    override fun onResume() {
        super.onResume()
        if (!isReloadedNativeFull) {
            if (reloadNativeFull && binding.viewPager.currentItem == 2) {
                // The flag is set before the attempt, so a failed attempt is not retried on a
                // later resume.
                isReloadedNativeFull = true
                // runCatching absorbs the exception thrown when ViewPager2's first child is not a
                // RecyclerView, or when the holder at the current position is null or not an
                // OnboardViewHolder3.
                runCatching {
                    (binding.viewPager[0] as RecyclerView).apply {
                        (findViewHolderForAdapterPosition(binding.viewPager.currentItem) as OnboardViewHolder3).apply {
                            reloadAdsWhenClick()
                        }
                    }
                }
            }
        }
    }

    override fun subscribeObserver(view: View) {}
}
