/*
 * Shows one onboarding page that cycles through three app features, each with a name, a
 * description and an image, and offers a Next button that moves the parent onboarding pager
 * forward. onViewCreated starts all of it: setContent draws the feature held in currentView,
 * nextEvent wires the button, loadNative decides whether a native ad is requested, and
 * autoNextContent starts a loop that advances currentView and redraws every two seconds.
 * currentView is the only state that the loop and setContent share, and it is written only on the
 * main thread. binding must be inflated in onCreateView before any of these calls run.
 */
package pion.tech.numberlocator.framework.presentation.onboard.viewpager

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pion.tech.libads.model.ConfigNative
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentOnBoardWelcomeBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.onboard.OnboardFragment
import pion.tech.numberlocator.framework.presentation.onboard.nextPager
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.setPreventDoubleClick

class OnBoardWelcomeFragment : OnBoardViewFragment() {

    lateinit var binding: FragmentOnBoardWelcomeBinding
    /**
     * Read only when Next is clicked, so the owner must assign it before the first click or the
     * click throws UninitializedPropertyAccessException.
     */
    override lateinit var onboardFragment: OnboardFragment

    /**
     * The page opens on this feature; the loop then moves away from it after the first two-second
     * delay.
     */
    private var currentView = OnBoardWelcomeView.NUMBER_LOCATOR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("CHECKONBOARD", "onCreate: ")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        Log.d("CHECKONBOARD", "onCreateView: ")
        binding = FragmentOnBoardWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("CHECKONBOARD", "onViewCreated: ")
        // setContent runs before the loop starts so the first feature is drawn at once rather than
        // after two seconds.
        setContent()
        nextEvent()
        loadNative()
        autoNextContent()

        // set progress
        binding.progressView.post {
            // Posted to the view's message queue so the call runs after onViewCreated returns, not
            // while the view is still being set up.
            binding.progressView.setProgress(
                0.3f,
                "#FFA800", 50
            )
        }
    }

    override fun onStart() {
        super.onStart()
        Log.d("CHECKONBOARD", "onStart: ")
    }

    override fun onResume() {
        super.onResume()
        Log.d("CHECKONBOARD", "onResume: ")
    }

    // Cycles through the features every 2 seconds
    private fun autoNextContent() {
        // Runs in the view's lifecycleScope, so the loop is cancelled when the fragment's view is
        // destroyed; the delay waits off the main thread and only the view update switches to
        // Main.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Acts as an endless loop; it stops only when the view's lifecycle scope is cancelled,
            // which also cancels the pending delay.
            repeat(Int.MAX_VALUE) {
                delay(2000)
                withContext(Dispatchers.Main) {
                    // Rotation order: NUMBER_LOCATOR at start, GPS_LOCATION at 2 s, AREA_ZIP at 4
                    // s, NUMBER_LOCATOR again at 6 s, and so on.
                    currentView = when (currentView) {
                        OnBoardWelcomeView.NUMBER_LOCATOR -> OnBoardWelcomeView.GPS_LOCATION
                        OnBoardWelcomeView.GPS_LOCATION -> OnBoardWelcomeView.AREA_ZIP
                        OnBoardWelcomeView.AREA_ZIP -> OnBoardWelcomeView.NUMBER_LOCATOR
                    }
                    setContent()
                }

            }
        }
    }

    private fun nextEvent() {
        binding.btnNext.setPreventDoubleClick(200) {
            onboardFragment.nextPager(0)
        }
    }

    private fun setContent() {
        // Passes the same value to the layout's binding variable, so layout expressions can react
        // to the feature that the code below fills in.
        binding.currentView = currentView
        // The when covers every enum constant; a new constant needs a branch here and in the
        // rotation in autoNextContent.
        when (currentView) {
            OnBoardWelcomeView.NUMBER_LOCATOR -> {
                binding.txvNameFeature.text = getString(R.string.number_locator)
                binding.txvFeatureDetail.text =
                    getString(R.string.the_application_provides_search_and_locate_services_for_countries_and_regions_based_on_phone_numbers_the_application_stores_numbers_from_more_than_240_countries_and_different_territories)
                Glide.with(binding.imvFeature)
                    .load(R.drawable.img_intro_3)
                    .into(binding.imvFeature)
            }

            OnBoardWelcomeView.GPS_LOCATION -> {
                binding.txvNameFeature.text = getString(R.string.gps_location)
                binding.txvFeatureDetail.text =
                    getString(R.string.this_feature_will_provide_you_with_detailed_information_about_the_location_you_want_to_search_such_as_longitude_latitude_location_area)
                Glide.with(binding.imvFeature)
                    .load(R.drawable.img_intro_2)
                    .into(binding.imvFeature)
            }

            OnBoardWelcomeView.AREA_ZIP -> {
                binding.txvNameFeature.text = getString(R.string.area_zip_code)
                binding.txvFeatureDetail.text =
                    getString(R.string.this_feature_provides_you_with_information_about_area_codes_country_codes_and_zip_codes_of_cities_around_the_world)
                Glide.with(binding.imvFeature)
                    .load(R.drawable.img_intro_4)
                    .into(binding.imvFeature)
            }
        }
    }

    enum class OnBoardWelcomeView {
        NUMBER_LOCATOR, GPS_LOCATION, AREA_ZIP
    }

    private fun loadNative() {
        // The ad container is hidden only when the "Onboarding" entry exists and isOn is true; a
        // missing entry or a false flag takes the else branch.
        if (MainActivity.listConfigAds["Onboarding"]?.isOn == true) {
            binding.layoutAds.gone()
        } else {
            // No "Onboard1" config leaves configNative null, so nothing is loaded and the ad container
            // keeps its layout state.
            val configNative = MainActivity.listConfigAds["Onboard1"]?.let {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                // The inflated view goes into ConfigNative, and getConfigNative builds the
                // settings whose adChoice, ratio and viewAds are read below.
                it.getConfigNative(context, ConfigNative("360:123", 0, view))
            }
            configNative?.apply {
                // Three ad ids are passed in order under the "Onboard1" key; the ad goes into
                // adViewGroup inside layoutAds.
                this@OnBoardWelcomeFragment.show3NativeUsePriorityScript(
                    "Onboard1",
                    "AM_onboard_native1-p2",
                    "AM_onboard_native2-p2",
                    "AM_onboard_native3-p2",
                    timeOut = MainActivity.timeDelayNative,
                    adChoice = adChoice,
                    ratioView = ratio,
                    viewAdsInflateFromXml = viewAds,
                    layoutToAttachAds = binding.adViewGroup,
                    layoutContainAds = binding.layoutAds,
                )
            }
        }

    }
}
