/*
 * Binds the last onboarding page, where the user picks between an ad-free version and a version
 * with ads. The data-binding variable isNoAdsVersion holds the choice. initView resets it to false
 * on every bind, before any listener is attached. The two option buttons set the flag and show or
 * hide the fragment-level ad container. Apply and Check both read the flag, then pass it to
 * selectVersion and selectVersionWithoutAds respectively. Both price labels come from IAPConnector
 * product lookups.
 */
package pion.tech.numberlocator.framework.presentation.onboard.newviewpager

import com.example.libiap.IAPConnector
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.databinding.PagerOnboard5Binding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.OnboardViewPagerAdapter
import pion.tech.numberlocator.framework.presentation.onboard.previousPager
import pion.tech.numberlocator.framework.presentation.onboard.selectVersion
import pion.tech.numberlocator.framework.presentation.onboard.selectVersionWithoutAds
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.show

class OnboardViewHolder5(
    val binding: PagerOnboard5Binding,
    val fragment: OnboardFragment
) : OnboardViewPagerAdapter.OnBoardViewHolder(binding.root) {
    override fun bind() {
        initView()
        cancelEvent()
        noAdVersionEvent()
        includeAdsVersionEvent()
        applyEvent()
        checkEvent()
    }

    private fun initView() {
        // post defers the progress update to the view's message queue, so it runs after bind
        // returns.
        binding.progressView.post {
            binding.progressView.setProgress(1f, "#FFA800", 50L)
        }
        binding.isNoAdsVersion = false
        // If a product id isn't found, the lookup yields null and the binding gets a null price.
        binding.giaThat = IAPConnector.getProductById("iapremove")?.formattedPrice
        binding.giaGach = IAPConnector.getProductById("iapgiagach")?.formattedPrice

    }

    private fun checkEvent() {
        binding.btnCheck.setPreventDoubleClickScaleView {
            // The flag is a nullable binding value, and let skips the call while it is null. After
            // initView it is false, or whatever the option buttons last set.
            binding.isNoAdsVersion?.let { isNoAdsVersion ->
                fragment.selectVersionWithoutAds(isNoAdsVersion)
            }
        }
    }

    private fun cancelEvent() {
        binding.btnCancel.setPreventDoubleClickScaleView {
            fragment.previousPager(4)
        }
    }

    private fun noAdVersionEvent() {
        binding.btnNoAdVersion.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion = true
            // This hides the fragment's shared ad container, not a view owned by this page.
            fragment.binding.layoutAds.gone()
        }
    }

    private fun includeAdsVersionEvent() {
        binding.btnIncludeAdsVersion.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion = false
            // This follows the same rule as OnboardViewHolder4: the container is shown only when
            // the "Onboarding" config is on, and a missing entry hides it.
            if (MainActivity.listConfigAds["Onboarding"]?.isOn == true) {
                fragment.binding.layoutAds.show()
            } else {
                fragment.binding.layoutAds.gone()
            }
        }
    }

    private fun applyEvent() {
        binding.btnApply.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion?.let { isNoAdsVersion ->
                fragment.selectVersion(isNoAdsVersion)
            }
        }
    }
}
