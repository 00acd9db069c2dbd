/*
 * Runs the splash screen: it starts a looping loader animation, asks the shared view model to sync
 * flags and cities, shows the app icon and blocks the back button. With internet it waits for a
 * non-null purchase state and for remote config to reach DONE, then runs the ad consent check.
 * Afterwards it stores the premium flag and either navigates after a delay or preloads ads and
 * shows a banner, then an interstitial or open ad. Without internet it navigates after four
 * seconds, and goToNextScreen picks the destination from the premium and language flags.
 */
package pion.tech.numberlocator.framework.presentation.splash

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.example.libiap.IAPConnector
import dagger.hilt.android.AndroidEntryPoint
import pion.tech.libads.AdsController
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.loadAndShowConsentFormIfRequire
import pion.tech.libads.utils.requestConsentInfoUpdate
import pion.tech.numberlocator.R
import pion.tech.numberlocator.databinding.FragmentSplashBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.common.showInterAndSplash
import pion.tech.numberlocator.framework.presentation.common.showSplashBannerAdaptive
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.haveInternet

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(BaseFragment::class)
class SplashFragment(private val glide: RequestManager) :
    Hilt_SplashFragment<FragmentSplashBinding>(FragmentSplashBinding::inflate) {
    override fun init(view: View) {
        runAnimForever()
        context?.let {
            commonViewModel?.syncFlagsWithDatabase(it)
            commonViewModel?.syncCitiesWithDatabase(it)
        }

        context?.let {
            Glide.with(it).load(R.drawable.ic_app_v1).into(binding.iconApp)
        }

        // The empty callback, tied to this fragment's lifecycle, swallows back presses so the
        // splash cannot be left early.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {}

        context?.let { context ->
            if (haveInternet(context)) {
                checkIap()
            } else {
                // Offline path: the purchase, consent and ad steps are skipped entirely.
                Handler().postDelayed({
                    goToNextScreen()
                }, 4000L)
            }
        }
    }

    // Restarts the loading animation every time it finishes
    private fun runAnimForever() {
        binding.loadingView.startAnim(15000) { runAnimForever() }
    }

    private fun checkIap() {
        try {
            (IAPConnector.isPurchasesIap()).observe(viewLifecycleOwner) { isBuyIap ->
                if (isBuyIap == null) return@observe
                // The anonymous observer removes itself once DONE arrives, so the consent flow
                // runs once per registration.
                MainActivity.remoteConfigState.observe(
                    viewLifecycleOwner,
                    object : Observer<MainActivity.Companion.RemoteConfigState> {
                        override fun onChanged(state: MainActivity.Companion.RemoteConfigState) {
                            if (state == MainActivity.Companion.RemoteConfigState.DONE) {
                                // Each consent outcome ends in afterCheckIap: not required, form
                                // finished, form error and update failure. Navigation therefore
                                // never depends on the user's consent choice.
                                requestConsentInfoUpdate(AdsController.instance, { isRequired, _ ->
                                    if (isRequired) {
                                        loadAndShowConsentFormIfRequire(AdsController.instance,
                                            {
                                                afterCheckIap(isBuyIap)
                                            }, {
                                                afterCheckIap(isBuyIap)
                                            })
                                    } else afterCheckIap(isBuyIap)
                                }, {
                                    afterCheckIap(isBuyIap)
                                })
                                MainActivity.remoteConfigState.removeObserver(
                                    this
                                )
                            }
                        }
                    })
            }
        } catch (_: Exception) {
        }
    }

    /**
     * A null state is treated as not premium. The same value goes to all three flags because
     * goToNextScreen reads all of them. Premium users skip ads and navigate after 3 seconds.
     */
    private fun afterCheckIap(isBuyIap: Boolean?) {
        if (isBuyIap != null) {
            Constant.isPremium = isBuyIap
            PrefUtil.isPremium = isBuyIap
            AdsConstant.isPremium = isBuyIap
            if (isBuyIap) Handler(Looper.getMainLooper()).postDelayed({
                goToNextScreen()
            }, 3000L)
            else {
                loadAds()
            }
        } else {
            Constant.isPremium = false
            PrefUtil.isPremium = false
            AdsConstant.isPremium = false
            loadAds()
        }
    }

    private fun loadAds() {
        safePreloadAds("Splash", "AM_Splash_interstitial")
        safePreloadAds("Splash", "AM_Splash3_interstitial")
        safePreloadAds("Splash", "AM_Splash_OpenAd")
        // The delay is read from MainActivity and passed to the banner helper.
        val timeDelay: Long = MainActivity.timeDelayNative
        this@SplashFragment.showSplashBannerAdaptive(
            "splash-banner",
            "Am_splash_banner1",
            "Am_splash_banner2",
            "Am_splash_banner3",
            timeDelay,
            "360:70",
            layoutToAttachAds = binding.adViewGroup, layoutContainAds = binding.layoutAds
        ) {
            // After the banner step completes, it waits 2 seconds, then shows the interstitial or
            // open ad and navigates from its callback.
            Handler(Looper.getMainLooper()).postDelayed({
                showInterAndSplash(
                    "Splash",
                    "AM_Splash_interstitial",
                    "AM_Splash3_interstitial",
                    "AM_Splash_OpenAd",
                    R.id.splashFragment
                ) {
                    goToNextScreen()
                }
            }, 2000)
            // The explicit Unit makes the lambda return Unit instead of the Boolean from
            // postDelayed.
            Unit
        }
    }

    fun goToNextScreen() {
        // The user counts as non-premium only when all three flags are false. For example,
        // PrefUtil.isPremium being true alone is enough to go home.
        if (!PrefUtil.isPremium && !AdsConstant.isPremium && !Constant.isPremium) {
            // A language change that just happened skips the language screen once, because the
            // flag is cleared before navigating.
            if (MainActivity.isJustChangeLanguage) {
                MainActivity.isJustChangeLanguage = false
                this@SplashFragment.safeNavFromInter(
                    R.id.splashFragment,
                    actionId = (
                            R.id.action_splashFragment_to_homeFragment
                            )
                )
            } else {
                this@SplashFragment.safeNavFromInter(
                    R.id.splashFragment,
                    actionId = (R.id.action_splashFragment_to_languageFragment)
                )
            }
        } else {
            this@SplashFragment.safeNavFromInter(
                R.id.splashFragment,
                actionId = (R.id.action_splashFragment_to_homeFragment)
            )
        }
    }

    /**
     * Nothing is observed here, since all observation is done in checkIap.
     */
    override fun subscribeObserver(view: View) {
    }
}
