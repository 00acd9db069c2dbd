/*
 * Runs the onboarding page where the user picks a no-ads version or an ads-included version, and
 * hands that choice back to the host OnboardFragment. onViewCreated first fills the progress bar
 * and the prices, then wires the buttons, then requests a native ad. The binding variable
 * isNoAdsVersion holds the current choice. The two version buttons set it and show or hide
 * layoutAds. The check button passes it to selectVersionWithoutAds and the apply button passes it
 * to selectVersion.
 */
package pion.tech.numberlocator.framework.presentation.onboard.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.libiap.IAPConnector
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentOnBoardIapBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.previousPager
import pion.tech.numberlocator.framework.presentation.onboard.selectVersion
import pion.tech.numberlocator.framework.presentation.onboard.selectVersionWithoutAds
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.show

class OnBoardIapFragment: OnBoardViewFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    lateinit var binding: FragmentOnBoardIapBinding
    /**
     * Lateinit, so any button handler that runs before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var onboardFragment: OnboardFragment
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentOnBoardIapBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // post waits until the view has been laid out, then sets the progress to 1.0f.
        binding.progressView.post {
            binding.progressView.setProgress(1.0f, "#FFA800", 50)
        }

        // initView has to run before the handlers are used, because it sets isNoAdsVersion to
        // false, which makes the later let blocks run.
        initView()
        cancelEvent()
        noAdVersionEvent()
        includeAdsVersionEvent()
        applyEvent()

        loadNative()

        checkEvent()
    }

    private fun initView(){
        binding.isNoAdsVersion = false

        // If a product id is not found, the safe call leaves that price binding null.
        val skuDetails = IAPConnector.getProductById("iapremove")
        binding.giaThat = skuDetails?.formattedPrice

        val skuDetailsGiaGach = IAPConnector.getProductById("iapgiagach")
        binding.giaGach = skuDetailsGiaGach?.formattedPrice


    }

    private fun checkEvent(){
        binding.btnCheck.setPreventDoubleClickScaleView {
            // let skips the call only if isNoAdsVersion is null. initView makes it false at the
            // start.
            binding.isNoAdsVersion?.let { isNoAdsVersion -> onboardFragment.selectVersionWithoutAds(isNoAdsVersion) }
        }
    }


    private fun cancelEvent(){
        binding.btnCancel.setPreventDoubleClickScaleView {
            // The 3 matches this page's position in the adapter's four-page non-premium list.
            onboardFragment.previousPager(3)

        }
    }

    private fun noAdVersionEvent(){
        binding.btnNoAdVersion.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion = true
            binding.layoutAds.gone()
        }
    }

    private fun includeAdsVersionEvent(){
        binding.btnIncludeAdsVersion.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion = false

            // The Onboard3 native is only shown when the Onboarding config exists and is off
            val confAds = MainActivity.listConfigAds["Onboarding"]
            // Worked cases: a missing Onboarding config gives null != false, which is true, so the
            // ads are hidden. isOn true hides them too. Only isOn false goes on to the Onboard3
            // check.
            if (confAds?.isOn != false){
                binding.layoutAds.gone()
                return@setPreventDoubleClickScaleView
            }

            val confAds2 = MainActivity.listConfigAds["Onboard3"]
            // A missing Onboard3 config or an isOn of false hides the ad container.
            if (confAds2?.isOn == true){
                binding.layoutAds.show()
            }else{
                binding.layoutAds.gone()
            }


        }
    }

    private fun applyEvent(){
        binding.btnApply.setPreventDoubleClickScaleView {
            binding.isNoAdsVersion?.let { isNoAdsVersion -> onboardFragment.selectVersion(isNoAdsVersion) }
        }
    }


    private fun loadNative(){
        val confAds = MainActivity.listConfigAds["Onboarding"]
        // Only an Onboarding config that is on stops here. A missing one falls through to the
        // Onboard3 lookup.
        if (confAds?.isOn == true){
            binding.layoutAds.gone()
            return
        }

        val confAds2 = MainActivity.listConfigAds["Onboard3"]
        // If the Onboard3 config is missing, the safe call makes configNative null, and the method
        // returns on the next line.
        val configNative = confAds2?.getConfigNative(
            context,
            ConfigNative(
                "360:123",
                0,
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_native_medium_logotop_ctabot, null)
            )
        )
        if (configNative == null) return

        // The adChoice, ratio and view come from configNative, and the ad goes into adViewGroup
        // inside layoutAds.
        show3NativeUsePriorityScript(
            spaceNameConfig = "Onboard3",
            spaceName1 = "AM_onboard3_native1-p2",
            spaceName2 = "AM_onboard3_native2-p2",
            spaceName3 = "AM_onboard3_native3-p2",
            timeOut = MainActivity.timeDelayNative,
            adChoice = configNative.adChoice,
            ratioView = configNative.ratio,
            layoutToAttachAds = binding.adViewGroup,
            layoutContainAds = binding.layoutAds,
            viewAdsInflateFromXml = configNative.viewAds,
        )
    }

}
