/*
 * Checks that the generated layout bindings inflate under the app theme and that the data-binding
 * ones run their expressions. It also checks two pieces of layout behaviour: the intro's page
 * views follow currentPosition, and the splash loading view calls back once its time is up.
 * Binding classes are reached by reflection through their static inflate(LayoutInflater), so one
 * helper serves every class. The timed test advances the paused Robolectric main looper by hand.
 */
package pion.tech.numberlocator.databinding

import android.os.Looper
import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.test.dialognew.databinding.DialogRateBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pion.tech.numberlocator.R

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Wrapping the application in the app theme lets theme attributes used in the layouts resolve.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_NumberLocator))

    /**
     * The method is static, so it is invoked with a null receiver.
     */
    private fun inflate(cls: Class<*>) = cls.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding?

    @Test
    fun everyBindingInflatesItsLayout() {
        // These are plain view bindings; each must give a non-null root, and the class's simple
        // name labels a failure.
        listOf(
            DialogRewardSearchNumberBinding::class.java, DialogSearchingNumberBinding::class.java,
            DialogUpdateUiLanguageBinding::class.java, FragmentAreaCodeBinding::class.java, FragmentHomeBinding::class.java,
            FragmentInputNumberBinding::class.java, FragmentIntroFunctionBinding::class.java,
            FragmentLanguage2Binding::class.java, FragmentMyLocationBinding::class.java,
            FragmentOnBoardNativeScreenBinding::class.java, FragmentSettingBinding::class.java,
            FragmentSplashBinding::class.java, ItemContactNumberBinding::class.java, ItemCountryCodeBinding::class.java,
            ItemLanguageTitleBinding::class.java, PagerIntro1Binding::class.java, PagerIntro2Binding::class.java,
            PagerIntro3Binding::class.java, PagerNumberListViewholderBinding::class.java, PagerOnboard3Binding::class.java,
            DialogRateBinding::class.java
        ).forEach { assertNotNull(it.simpleName, inflate(it)?.root) }

        listOf(
            DialogNoticePermissionBinding::class.java, DialogSettingPermissionBinding::class.java,
            FragmentChooseVersionBinding::class.java, FragmentIntroBinding::class.java, FragmentLanguageBinding::class.java,
            FragmentNumberListBinding::class.java, FragmentOnboardBinding::class.java, ItemLanguageBinding::class.java,
            PagerOnboard1Binding::class.java, PagerOnboard2Binding::class.java, PagerOnboard4Binding::class.java,
            PagerOnboard5Binding::class.java
        ).forEach {
            // The cast fails for any class in this list that is not a data binding.
            val binding = inflate(it) as ViewDataBinding
            // The instance has to be the generated class named by the binding plus "Impl".
            assertEquals(it.name + "Impl", binding.javaClass.name)
            // This runs the binding expressions with every variable unset.
            binding.executePendingBindings()
        }

        // the onboarding pages' bindings that the given mapper does not list: their layouts against their Impl
        FragmentOnBoardIapBindingImpl(null, inflater.inflate(R.layout.fragment_on_board_iap, null)).executePendingBindings()
        FragmentOnBoardPermissionBindingImpl(null, inflater.inflate(R.layout.fragment_on_board_permission, null))
            .executePendingBindings()
    }

    @Test
    fun introShowsTheViewsOfTheCurrentPageOnly() {
        val binding = FragmentIntroBinding.inflate(inflater)
        val root = binding.root as ViewGroup
        // Only direct children whose class is exactly View count as page views; subclasses are
        // left out.
        val pageViews = (0 until root.childCount).map(root::getChildAt).filter { it.javaClass == View::class.java }
        binding.currentPosition = 2
        binding.executePendingBindings()
        // At position 2, binding.view is the only page view that is visible.
        assertEquals(listOf(binding.view), pageViews.filter { it.visibility == View.VISIBLE })
        binding.currentPosition = 0
        binding.executePendingBindings()
        assertEquals(1, pageViews.count { it.visibility == View.VISIBLE })
        // At position 0, one other page view is visible and binding.view is GONE.
        assertEquals(View.GONE, binding.view.visibility)
    }

    @Test
    fun splashLoadingCallsBackWhenItsTimeIsUp() {
        val loading = FragmentSplashBinding.inflate(inflater).loadingView
        val start = SystemClock.uptimeMillis()
        // -1 marks that the callback has not run.
        var endedAfter = -1L
        loading.startAnim(15000) { endedAfter = SystemClock.uptimeMillis() - start }
        // The callback must not fire during startAnim itself.
        assertEquals(-1L, endedAfter)
        // Idling the main looper for 20 s also moves SystemClock.uptimeMillis on, so the 15 s
        // animation can end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        // The callback may come up to 100 ms after the 15000 ms duration.
        assertTrue("ended after $endedAfter ms", endedAfter in 15000..15100)
    }
}
