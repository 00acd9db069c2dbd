package pion.tech.numberlocator.framework.presentation.common

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ActivityScenario
import com.example.libiap.IAPConnector
import java.time.Duration
import java.util.Date
import kotlin.jvm.internal.Ref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import pion.tech.libads.AdsController
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.pangle.ads.PangleAds
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.StateLoadAd
import pion.tech.numberlocator.AppRule
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil

/**
 * The ad flows as the screens call them, on the screen the running app shows (the splash, held by a billing answer
 * still pending so that it runs no flow of its own), with the ad places of res/xml/remote_config_defaults.xml.
 * Every AdMob load answers "no fill"; a [Slot] answers when the test says, or never.
 */
@RunWith(RobolectricTestRunner::class)
class AdsFlowsTest {

    @get:Rule
    val appRule = AppRule()

    private lateinit var scenario: ActivityScenario<Activity>
    private lateinit var screen: Fragment
    private val events = mutableListOf<String>()
    /**
     * Lazy, because screen is only set in startApp, after the fields are built.
     */
    private val attach by lazy { FrameLayout(screen.requireContext()) }
    private val contain by lazy { FrameLayout(screen.requireContext()) }
    private val native by lazy { View.inflate(screen.requireContext(), R.layout.layout_ads_native_small, null) }

    /**
     * A flow as a screen calls it: its remote config place, its three (or one) spaces, its time-out; a place that
     * failEnds calls back once every slot has failed.
     */
    private inner class Flow(
        val name: String, val config: String, val spaces: List<String>, val timeOut: Long,
        val offEnds: Boolean, val offHides: Boolean, val failEnds: Boolean = false,
        val run: Fragment.(spaces: List<String>, timeOut: Long, done: () -> Unit) -> Unit
    )

    /** Flows that end in a callback whatever the loads answer. */
    private val ending = listOf(
        Flow("showInterAndSplash", "Splash", listOf("AM_Splash_interstitial", "AM_Splash3_interstitial", "AM_Splash_OpenAd"), 15000, true, false) { s, t, done ->
            showInterAndSplash("Splash", s[0], s[1], s[2], R.id.splashFragment, t) { done() }
        },
        Flow("show3Inter", "Chooseversion", (1..3).map { "AM_chooseversion${if (it == 1) "" else it}_Start_interstitital" }, 7000, true, false) { s, t, done ->
            show3Inter("Chooseversion", s[0], s[1], s[2], R.id.splashFragment, timeOut = t) { done() }
        },
        Flow("show3LoadedInter", "Home-1id", (1..3).map { "AM_Home${if (it == 1) "" else it}_1ID_interstitial" }, 7000, true, false) { s, t, done ->
            show3LoadedInter("Home-1id", s[0], s[1], s[2], timeOut = t) { done() }
        },
        Flow("show3LoadedReward", "number-search", listOf("", "2", "3").map { "AM_Numberlocater-Search_Rewared$it" }, 7000, true, false) { s, t, done ->
            show3LoadedReward("number-search", s[0], s[1], s[2], timeOut = t) { done() }
        },
        Flow("showSplashBannerAdaptive", "splash-banner", (1..3).map { "Am_splash_banner$it" }, 4000, true, true) { s, t, done ->
            showSplashBannerAdaptive("splash-banner", s[0], s[1], s[2], t, layoutToAttachAds = attach, layoutContainAds = contain) { done() }
        },
        Flow("showLoadedInter", "Area-back", listOf("AM_areacode_back_interstitial"), 7000, true, false) { s, t, done ->
            showLoadedInter("Area-back", s[0], timeOut = t) { done() }
        }
    )

    /**
     * Flows that fill a place on the screen: on a failed load they keep the place; the natives call back once all
     * three slots have failed (the priority script at its time-out, when show3Native has tried them again).
     */
    private val placing = listOf(
        Flow("show3Native", "Home", (1..3).map { "Am_exitapp_native$it" }, 0, true, true, failEnds = true) { s, _, done ->
            show3Native("Home", s[0], s[1], s[2], layoutToAttachAds = attach, layoutContainAds = contain, viewAdsInflateFromXml = native, onAdsDone = done)
        },
        Flow("show3NativeUsePriorityScript", "inputnumber", listOf("", "2", "3").map { "AM_inputnumber_Native_small$it" }, 4000, true, true, failEnds = true) { s, t, done ->
            show3NativeUsePriorityScript("inputnumber", s[0], s[1], s[2], t, layoutToAttachAds = attach, layoutContainAds = contain, viewAdsInflateFromXml = native, onAdsDone = done)
        },
        Flow("showNative", "Area", listOf("Am_Areacode_Native_small"), 0, false, true) { s, _, _ ->
            showNative("Area", s[0], layoutToAttachAds = attach, layoutContainAds = contain, viewAdsInflateFromXml = native)
        },
        Flow("showBannerCollapsible", "Location", listOf("Am_Mylocation_banner_collapsible"), 0, false, true) { s, _, _ ->
            showBannerCollapsible("Location", s[0], layoutToAttachAds = attach, layoutContainAds = contain)
        },
        Flow("show3CollapsibleUsePriorityScript", "Onboarding", (1..3).map { "AM_onboard_collapsible$it" }, 4000, false, true) { s, t, _ ->
            show3CollapsibleUsePriorityScript("Onboarding", s[0], s[1], s[2], t, layoutToAttachAds = attach, layoutContainAds = contain)
        }
    )

    private val resumeSpaces = listOf("AM_appresume_openad", "AM_appresume_openad2", "AM_appresume_openad3")

    /** The spaces whose ads were shown, in order. */
    private val shown = mutableListOf<String>()

    /**
     * A space whose load the test answers: the controller finds it as a Pangle ad still loading, hands it the flow's
     * load callback, and shows it once it has loaded.
     */
    private inner class Slot(val space: String) : PangleAds() {
        // A slot starts as loading, so the controller waits for it instead of starting a load of
        // its own.
        private var state = StateLoadAd.LOADING
        private var callback: PreloadCallback? = null

        fun load() {
            state = StateLoadAd.SUCCESS
            // Stamps the load time the way a real load would.
            timeLoader = Date().time
            // There may be no callback yet: slots can be loaded before any flow has handed one
            // over.
            callback?.onLoadDone()
        }

        fun fail() {
            state = StateLoadAd.FAILED
            // A fail before a flow has started throws here, not silently.
            callback!!.onLoadFail("no fill")
        }

        override fun getStateLoadAd() = state
        override fun setPreloadCallback(preloadCallback: PreloadCallback?) {
            callback = preloadCallback
        }
        override fun isReadyToShow() = state == StateLoadAd.SUCCESS
        // Does nothing: the slot answers only when the test calls load() or fail().
        override fun preload(activity: Activity, adsChild: AdsChild) {}
        override fun loadAndShow(activity: Activity, adsChild: AdsChild, destinationToShowAds: Int?, layoutToAttachAds: ViewGroup?,
                                 viewAdsInflateFromXml: View?, lifecycle: Lifecycle?, timeout: Long?, adCallback: AdCallback?) {}
        override fun show(activity: Activity, adsChild: AdsChild, destinationToShowAds: Int?, layoutToAttachAds: ViewGroup?,
                          viewAdsInflateFromXml: View?, lifecycle: Lifecycle?, adCallback: AdCallback?) {
            // Records the order of shows so a test can tell which slot won.
            shown += space
            adCallback?.onAdShow("pangle")
        }
    }

    /** A new [Slot] in place of each space. */
    @Suppress("UNCHECKED_CAST")
    private fun slots(spaces: List<String>): List<Slot> {
        // Reaches into the controller's private maps by reflection.
        fun <T> field(name: String) = AdsController::class.java.getDeclaredField(name).apply { isAccessible = true }.get(AdsController.instance) as T
        val children = field<MutableMap<String, AdsChild>>("listAdsChild")
        val pangle = field<MutableMap<String, PangleAds>>("listPangleAds")
        shown.clear()
        // The space is switched to the pangle network so the controller looks it up in the pangle
        // map. The !! throws if the space is missing from the remote config defaults.
        return spaces.map { space -> Slot(space).also { children[space] = children[space]!!.copy(network = "pangle"); pangle[space] = it } }
    }

    /** The default lets the loads answer: a shown dialog holds the looper's messages until its first frame. */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun state(space: String) = AdsController.instance.checkAdsState(space)

    private fun start(flow: Flow, spaces: List<String> = flow.spaces) {
        events.clear()
        // Flows that hide their place on "off" set these to GONE, so each flow starts with them
        // visible.
        attach.visibility = View.VISIBLE
        contain.visibility = View.VISIBLE
        screen.(flow.run)(spaces, flow.timeOut) { events += flow.name }
    }

    private fun leaveAndReturn() {
        // Dropping to CREATED and back to RESUMED is leaving the app and coming back, which asks
        // for the resume ad.
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        idle()
    }

    private fun loadingDialogShown() = ShadowDialog.getShownDialogs().any { it.isShowing }

    @Before
    fun startApp() {
        // The splash's loading bar animates for as long as it is shown, and Robolectric draws frames at once, moving
        // the clock, until nothing is left to run: once the app is up, frames wait for the test's clock (60 Hz).
        Handler(Looper.getMainLooper()).postDelayed({
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        }, 1000)
        @Suppress("UNCHECKED_CAST")
        (IAPConnector::class.java.getDeclaredField("purchased").apply { isAccessible = true }.get(null) as MutableLiveData<Boolean?>).value = null
        val app = RuntimeEnvironment.getApplication()
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName))
        // Runs the app's start and, at its end, the frame pause posted above.
        idle(1000)
        scenario.onActivity {
            // The screen shown is the nav host's primary fragment, not the host itself.
            screen = (it as AppCompatActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerMain)!!
                .childFragmentManager.primaryNavigationFragment!!
        }
        (ending + placing).forEach { assertTrue(it.config, MainActivity.listConfigAds[it.config]!!.isOn) }
    }

    @After
    fun closeApp() {
        // Tests set this flag, so it is cleared here to keep it from carrying into the next test.
        PrefUtil.isPremium = false
        scenario.close()
    }

    @Test
    fun withNoFillEveryFlowAsksItsSpacesAndEndsInItsCallbackOnce() {
        for (flow in ending + placing) {
            start(flow)
            // Right after the call, before the looper runs, every space of the flow has been asked
            // for at once.
            flow.spaces.forEach { assertEquals("${flow.name} $it", StateLoadAd.LOADING, state(it)) }
            idle()
            val ends = flow in ending || flow.failEnds
            // Ending flows, and show3Native with no time-out, call back as soon as all slots fail.
            // The priority script waits for its time-out.
            val endsAtOnce = flow in ending || flow.failEnds && flow.timeOut == 0L
            assertEquals(flow.name, if (endsAtOnce) listOf(flow.name) else emptyList(), events)
            assertFalse(flow.name, AdsController.interIsShowing)
            // the time-out has nothing left to do but the priority native's second try; a place waits for a later ad
            idle(flow.timeOut + 1000)
            assertEquals(flow.name, if (ends) listOf(flow.name) else emptyList(), events)
            // A failed load keeps the place visible, ready for a later ad.
            assertEquals(flow.name, View.VISIBLE, attach.visibility)
            assertFalse(flow.name, loadingDialogShown())
        }
        // the resume ad: asked for when the app comes back, the three spaces in turn
        leaveAndReturn()
        // All three spaces FAILED means each one was asked for in turn.
        resumeSpaces.forEach { assertEquals(StateLoadAd.FAILED, state(it)) }
        assertFalse(AdsController.otherOpenAdsIsShowing)
        assertEquals(View.GONE, screen.requireActivity().findViewById<View>(R.id.viewShowOpenApp)!!.visibility)
    }

    @Test
    fun withTheSpaceOffPremiumOrOfflineNoLoadIsAskedAndTheFlowGoesOnAtOnce() {
        // A snapshot of the places, put back after every condition.
        val configs = MainActivity.listConfigAds.toMap()
        val connectivity = screen.requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network as it was, put back after the "offline" condition.
        val online = connectivity.activeNetworkInfo
        val network = shadowOf(connectivity)
        val conditions = listOf<Pair<String, (Flow) -> Unit>>(
            "space missing" to { MainActivity.listConfigAds.remove(it.config) },
            "space off" to { MainActivity.listConfigAds[it.config] = configs[it.config]!!.copy(isOn = false) },
            "Constant.isPremium" to { Constant.isPremium = true },
            "AdsConstant.isPremium" to { AdsConstant.isPremium = true },
            "PrefUtil.isPremium" to { PrefUtil.isPremium = true },
            "offline" to { network.setActiveNetworkInfo(null) }
        )
        // Every condition is tried on every flow, with all flags reset at the end of each pass.
        for ((condition, set) in conditions) for (flow in ending + placing) {
            set(flow)
            start(flow)
            val what = "$condition ${flow.name}"
            // a reward that may not be shown is granted at once
            assertEquals(what, if (flow.offEnds) listOf(flow.name) else emptyList(), events)
            // Flows with offHides give up their place when they may not load.
            assertEquals(what, if (flow.offHides) View.GONE else View.VISIBLE, attach.visibility)
            idle()
            // NULL means the space was never asked for at all, as opposed to FAILED.
            flow.spaces.forEach { assertEquals("$what $it", StateLoadAd.NULL, state(it)) }
            assertFalse(what, AdsController.interIsShowing)
            assertFalse(what, loadingDialogShown())
            MainActivity.listConfigAds.putAll(configs)
            Constant.isPremium = false
            AdsConstant.isPremium = false
            PrefUtil.isPremium = false
            network.setActiveNetworkInfo(online)
        }
        // the resume ad stops with premium
        AdsConstant.isPremium = true
        leaveAndReturn()
        // The resume spaces stay NULL, so no resume load was asked for.
        resumeSpaces.forEach { assertEquals(StateLoadAd.NULL, state(it)) }
    }

    @Test
    fun aLoadThatNeverAnswersEndsTheFlowAtItsTimeOut() {
        // Only the three-space flows apply: the last space never answers while the other two
        // return no fill.
        for (flow in ending.filter { it.spaces.size == 3 }) {
            val never = slots(flow.spaces.takeLast(1)).single().space
            start(flow)
            // One ms short of the time-out, the flow has not ended yet.
            idle(flow.timeOut - 1)
            assertEquals(StateLoadAd.LOADING, state(never))
            assertEquals(flow.name, emptyList<String>(), events)
            idle(17) // within a frame
            assertEquals(flow.name, listOf(flow.name), events)
            assertFalse(flow.name, AdsController.interIsShowing)
            // A further second lets the loading dialog close.
            idle(1000)
            assertFalse(flow.name, loadingDialogShown())
        }
    }

    @Test
    fun aSecondInterWithinTheDelayIsSkipped() {
        val context = screen.requireContext()
        val inter = ending.first { it.name == "show3LoadedInter" }
        // Marks an inter as shown just now.
        setLastTimeShowInter("Home-1id")
        // every place of the inter and open app types waits its timeDelayShowInter (15 s); other types don't
        listOf("Home-1id", "Area-back", "Splash").forEach { assertFalse(it, checkConditionShowAds(context, it)) }
        // "Home" is a native place, so the inter delay does not hold it back.
        assertTrue(checkConditionShowAds(context, "Home"))
        start(inter)
        // A skipped inter calls back at once, without loading anything.
        assertEquals(listOf(inter.name), events)
        idle()
        inter.spaces.forEach { assertEquals(StateLoadAd.NULL, state(it)) }

        // the delay runs on the wall clock
        MainActivity.lastTimeShowAdsInter = Date().time - 14_000
        // 14 s is still inside the 15 s delay.
        assertFalse(checkConditionShowAds(context, "Home-1id"))
        // 15 001 ms is just past the delay.
        MainActivity.lastTimeShowAdsInter = Date().time - 15_001
        assertTrue(checkConditionShowAds(context, "Home-1id"))
        start(inter)
        // This time the flow loads, so it ends only after its loads fail on the looper.
        assertEquals(emptyList<String>(), events)
        idle()
        assertEquals(listOf(inter.name), events)
        inter.spaces.forEach { assertEquals(StateLoadAd.FAILED, state(it)) }
    }

    @Test
    fun theFirstBannerSlotCallbackToLoadShowsItsBannerAndEndsTheFlowOnce() {
        val spaces = (1..3).map { "Am_splash_banner$it" }
        // All three slots are loaded before any callback exists, so load() finds no callback to
        // call here.
        slots(spaces).forEach { it.load() }
        // Both orders are tried: slot 1 first, then slot 2 first.
        for (first in 0..1) {
            shown.clear()
            events.clear()
            val isAnyAdsShow = Ref.BooleanRef()
            // The refs are shared between the callbacks. Each callback reads the others' states
            // and the common isAnyAdsShow.
            val states = List(3) { Ref.ObjectRef<StateLoadAd>().apply { element = StateLoadAd.LOADING } }
            val done: () -> Unit = { events += "done" }
            val callbacks = listOf(
                Banner1LoadCallback(isAnyAdsShow, states[0], screen, "splash-banner", spaces[0], null, attach, contain, done, states[1], states[2]),
                Banner2LoadCallback(isAnyAdsShow, states[1], screen, "splash-banner", spaces[1], null, attach, contain, done, states[0], states[2])
            )
            callbacks[first].onLoadDone()
            // The later load must neither show its banner nor call done a second time.
            callbacks[1 - first].onLoadDone()
            assertEquals(listOf(spaces[first]), shown)
            assertEquals(listOf("done"), events)
        }
    }

    @Test
    fun aLowerSlotShowsOnlyOnceEveryHigherSlotHasFailed() {
        // the splash banner: slot 3 loads and slot 2 fails while slot 1 still loads; slot 1 then loads, or fails
        val banner = ending.first { it.name == "showSplashBannerAdaptive" }
        for (slot1Loads in listOf(true, false)) {
            // Fresh slots each round, so no state carries over from the last one.
            val (s1, s2, s3) = slots(banner.spaces)
            start(banner)
            s3.load()
            s2.fail()
            // Slot 3 is ready, but slot 1 is still loading, so nothing may show yet.
            assertEquals(emptyList<String>(), shown)
            if (slot1Loads) s1.load() else s1.fail()
            assertEquals(listOf(if (slot1Loads) s1.space else s3.space), shown)
            // Past the time-out, the flow has still called back only once.
            idle(banner.timeOut + 1000)
            assertEquals(listOf(banner.name), events)
        }
        // the reward timer: slot 3 loads and slot 1 fails while slot 2 still loads; slot 2 then loads
        val spaces = ending.first { it.name == "show3LoadedReward" }.spaces
        val (r1, r2, r3) = slots(spaces)
        // Calling onFinish directly runs the timer's end at once, without waiting.
        RewardCountDownTimer(0, 7000, "number-search", spaces[0], spaces[1], spaces[2], screen, null, false) { events += "reward" }.onFinish()
        r3.load()
        r1.fail()
        assertEquals(emptyList<String>(), shown)
        r2.load()
        assertEquals(listOf(r2.space), shown)
        // Past the reward's 7 s, the other slots show nothing more.
        idle(8000)
        assertEquals(listOf(r2.space), shown)
    }
}
