/*
 * Robolectric tests of the ads library through AdsController and two AdMob ad classes. Here every
 * load the tests start ends in a failure, "No fill." or "EXCEPTION_RETURN_EMPTY", so the tests
 * check that each failure reaches the right caller once and in order, and that checkAdsState goes
 * from NULL to LOADING to FAILED as loads run. setUp initialises the controller on a fresh
 * activity from three asset id files. AppRule resets shared state before each test and tearDown
 * clears the static show flags after it. Every callback appends to events, and the assertions
 * compare that list as a whole.
 */
package pion.tech.libads

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import pion.tech.libads.admob.ads.AdmobInterstitialAds
import pion.tech.libads.admob.ads.AdmobRewardIntertitialAds
import pion.tech.libads.callback.AdCallback
import pion.tech.libads.callback.PreloadCallback
import pion.tech.libads.model.AdsChild
import pion.tech.libads.model.ConfigAds
import pion.tech.libads.model.ConfigNative
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.libads.utils.StateLoadAd
import pion.tech.libads.utils.isNeedToShowConsent
import pion.tech.libads.utils.loadAndShowConsentFormIfRequire
import pion.tech.libads.utils.requestConsentInfoUpdate
import pion.tech.numberlocator.AppRule

@RunWith(RobolectricTestRunner::class)
class AdsControllerTest {
    @get:Rule val appRule = AppRule()

    /**
     * These are the asset files the controller reads ad spaces from. The first test parses the
     * same files to get every space name and network.
     */
    private val idFiles = listOf("admob_id.json", "pangle_id.json", "mintergral_id.json")
    private lateinit var controller: ActivityController<ComponentActivity>
    /**
     * This is a getter, so the singleton is read on each use and not captured when the test object
     * is built, which happens before setUp runs init.
     */
    private val ads get() = AdsController.instance

    /** Failures and shows the library reports to a caller, in order. */
    private val events = mutableListOf<String>()
    /**
     * onAdOff is not recorded. Show and close are recorded as bare words and failures with their
     * message.
     */
    private val adCallback = object : AdCallback {
        override fun onAdShow(network: String) {
            events += "show"
        }

        override fun onAdClose() {
            events += "close"
        }

        override fun onAdFailToLoad(messageError: String) {
            events += "fail: $messageError"
        }

        override fun onAdOff() {}
    }

    /** A second caller's callback, whose failures are marked with [name]. */
    private fun adCallback(name: String) = object : AdCallback by adCallback {
        override fun onAdFailToLoad(messageError: String) {
            events += "$name fail: $messageError"
        }
    }

    private fun preloadCallback(name: String) = object : PreloadCallback {
        override fun onLoadDone() {
            events += "$name done"
        }

        override fun onLoadFail(error: String) {
            events += "$name fail: $error"
        }
    }

    /**
     * This runs only tasks that are already due. The loading-dialog test moves the clock itself to
     * reach delayed ones.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // init runs for every test, so the controller is tied to this test's activity and
        // lifecycle.
        AdsController.init(activity, false, listOf("app", "app", "app"), activity.packageName, idFiles, activity.lifecycle)
    }

    @After
    fun tearDown() {
        // These flags are static. Clearing them after each test keeps a test that sets them from
        // leaking into the next one.
        AdsController.blockOpenAds = false
        AdsController.interIsShowing = false
        AdsController.otherOpenAdsIsShowing = false
        AdsConstant.isPremium = false
    }

    @Test
    fun everySpaceOfTheIdFilesReachesItsNetworkAndIsAskedForAnAd() {
        val activity = controller.get()
        val spaces = idFiles.flatMap { file ->
            activity.assets.open(file).bufferedReader().use { Gson().fromJson(it, Array<AdsChild>::class.java).toList() }
        }
        // This guards the test's premise: the files hold only admob and mintergral spaces, the two
        // networks whose failure messages are expected below.
        assertEquals(setOf("admob", "mintergral"), spaces.map { it.network }.toSet())
        spaces.forEach { ads.preload(it.spaceName, preloadCallback = preloadCallback(it.spaceName)) }
        // Right after preload returns, before the looper runs, every space is LOADING, and no
        // failure has arrived yet.
        spaces.forEach { assertEquals(it.spaceName, StateLoadAd.LOADING, ads.checkAdsState(it.spaceName)) }
        idle()

        // AdMob answers "no fill" for every format the holder knows; Mintegral's bid fails with "no
        // bid", which ends its native's load too.
        val admob = spaces.filter { it.network == "admob" }.map { it.spaceName }
        val mintergral = spaces.filter { it.network == "mintergral" }.map { it.spaceName }
        // The expected list has every admob failure before any mintergral one, with each space
        // reported exactly once.
        assertEquals(admob.map { "$it fail: No fill." } + mintergral.map { "$it fail: EXCEPTION_RETURN_EMPTY" }, events)
        (admob + mintergral).forEach { assertEquals(it, StateLoadAd.FAILED, ads.checkAdsState(it)) }
    }

    @Test
    fun aFailedMintegralBidReachesTheCallerOnceAndAShowAfterItKeepsItsNewLoad() {
        ads.loadAndShow("Mintergral_Language_Native", viewGroup = FrameLayout(controller.get()), adCallback = adCallback)
        idle()
        // The failed bid reaches the caller as a single event, not once for the bid and again for
        // the native load.
        assertEquals(listOf("fail: EXCEPTION_RETURN_EMPTY"), events)
        assertEquals(StateLoadAd.FAILED, ads.checkAdsState("Mintergral_Language_Native"))

        // A show of the failed space loads again, and the space follows that new load.
        events.clear()
        ads.showLoadedAds("Mintergral_Language_Native", viewGroup = FrameLayout(controller.get()), adCallback = adCallback)
        // Showing a FAILED space starts a new load, so the state is LOADING again before any idle.
        assertEquals(StateLoadAd.LOADING, ads.checkAdsState("Mintergral_Language_Native"))
        idle()
        assertEquals(listOf("fail: EXCEPTION_RETURN_EMPTY"), events)
    }

    @Test
    fun failedLoadsReachTheCallerAndStatesFollowTheLoad() {
        assertEquals(StateLoadAd.NULL, ads.checkAdsState("AM_Home_1ID_interstitial"))
        // Three entry points are used at once, and none of them reports anything until the looper
        // runs.
        ads.loadAndShow("AM_Home_1ID_interstitial", lifecycle = controller.get().lifecycle, adCallback = adCallback)
        ads.showLoadedAds("AM_Home_Native_Large", viewGroup = FrameLayout(controller.get()), adCallback = adCallback)
        ads.preload("Am_splash_banner1", preloadCallback = preloadCallback("banner"))
        assertEquals(StateLoadAd.LOADING, ads.checkAdsState("AM_Home_1ID_interstitial"))
        assertTrue(events.isEmpty())
        idle()
        // The failures arrive in the order of the three calls above.
        assertEquals(listOf("fail: No fill.", "fail: No fill.", "banner fail: No fill."), events)
        assertEquals(StateLoadAd.FAILED, ads.checkAdsState("AM_Home_1ID_interstitial"))

        // A failed preload is loaded again when shown; a destroyed space has no ad object.
        events.clear()
        ads.showLoadedAds("Am_splash_banner1", viewGroup = FrameLayout(controller.get()), adCallback = adCallback)
        idle()
        assertEquals(listOf("fail: No fill."), events)
        // destroyAds drops the ad object, so the state goes back to NULL rather than FAILED.
        ads.destroyAds("AM_Home_1ID_interstitial")
        assertEquals(StateLoadAd.NULL, ads.checkAdsState("AM_Home_1ID_interstitial"))

        // A name in no id file fails at once.
        events.clear()
        ads.loadAndShow("AM_nowhere", adCallback = adCallback)
        ads.preload("AM_nowhere", preloadCallback = preloadCallback("nowhere"))
        // An unknown name fails at once, with no idle, through either entry point, and leaves no
        // state behind.
        assertEquals(listOf("fail: AM_nowhere is in no id file", "nowhere fail: AM_nowhere is in no id file"), events)
        assertEquals(StateLoadAd.NULL, ads.checkAdsState("AM_nowhere"))
    }

    @Test
    fun failureWhileTheHostIsAwayIsReportedWhenItComesBack() {
        // While the host is paused, the failure is held back. resume alone delivers it, with no
        // further idle.
        controller.pause()
        ads.loadAndShow("AM_Splash_interstitial", lifecycle = controller.get().lifecycle, adCallback = adCallback)
        idle()
        assertTrue(events.isEmpty())
        controller.resume()
        assertEquals(listOf("fail: No fill."), events)
    }

    @Test
    fun aTimedOutInterstitialLoadDoesNotHoldForTheNextLoad() {
        val activity = controller.get()
        val child = AdsChild("AM_Test_interstitial", "interstitial", "unit", "admob")
        val inter = AdmobInterstitialAds()
        // No wait at all: the time is up before the network answers.
        inter.loadAndShow(activity, child, null, null, null, null, activity.lifecycle, 0L, adCallback)
        idle()
        // Only the first event is checked: TimeOut has to be reported before anything the network
        // answers later.
        assertEquals("fail: TimeOut", events.first())

        events.clear()
        controller.pause()
        // The same object loads again with a null timeout while paused. After resume exactly one
        // No fill is expected, so the earlier timeout neither swallows this result nor repeats it.
        inter.loadAndShow(activity, child, null, null, null, null, activity.lifecycle, null, adCallback)
        idle()
        controller.resume()
        assertEquals(listOf("fail: No fill."), events)
    }

    @Test
    fun aRewardedLoadAndShowDuringALoadGetsThatLoadsResult() {
        val activity = controller.get()
        val child = AdsChild("AM_Test_reward_interstitial", "reward_interstitial", "unit", "admob")
        val preloaded = AdmobRewardIntertitialAds()
        preloaded.preload(activity, child, null)
        preloaded.loadAndShow(activity, child, null, null, null, null, activity.lifecycle, null, adCallback)
        idle()
        // The loadAndShow made during the preload gets that load's failure, reported once.
        assertEquals(listOf("fail: No fill."), events)

        // Of two calls during one load, the newer caller gets the result.
        events.clear()
        val twice = AdmobRewardIntertitialAds()
        twice.loadAndShow(activity, child, null, null, null, null, activity.lifecycle, null, adCallback("older"))
        twice.loadAndShow(activity, child, null, null, null, null, activity.lifecycle, null, adCallback)
        idle()
        // Failures of the older caller would be prefixed "older", so this list shows that only the
        // newer caller was told.
        assertEquals(listOf("fail: No fill."), events)
    }

    @Test
    fun aRewardedShowOnAResumedHostIsNotHeldBackByAnEarlierHostsStop() {
        val child = AdsChild("AM_Test_reward_interstitial", "reward_interstitial", "unit", "admob")
        val reward = AdmobRewardIntertitialAds()
        // This host is set up and then paused. The first show is made on it before it is stopped
        // and destroyed.
        val away = Robolectric.buildActivity(ComponentActivity::class.java).setup().pause()
        reward.show(away.get(), child, 7, null, null, away.get().lifecycle, adCallback)
        away.stop().destroy()
        // The show on the paused host reports nothing, even after that host is destroyed.
        assertTrue(events.isEmpty())

        // Destination 7 is not the current one, which the show reports at once on a resumed host.
        reward.show(controller.get(), child, 7, null, null, controller.get().lifecycle, adCallback)
        assertEquals(listOf("fail: show in wrong destination"), events)
    }

    @Test
    fun resumeAdIsAskedForOnReturnUnlessBlockedOrAnotherAdShows() {
        val lifecycle = controller.get().lifecycle
        val names = listOf("AM_appresume_openad", "AM_appresume_openad2", "AM_appresume_openad3")
        ads.initResumeAds(lifecycle, names, { events += "resume show" }, { events += "resume close" }, { events += "resume fail" })
        // One full leave and return: pause and stop, then restart and resume, then run the posted
        // work.
        fun leaveAndReturn() {
            controller.pause().stop()
            controller.restart().resume()
            idle()
        }

        // blockOpenAds skips one return and is cleared by it, as the next assertion checks.
        AdsController.blockOpenAds = true
        leaveAndReturn()
        assertFalse(AdsController.blockOpenAds)
        // The inter-showing flag and premium each skip a return while they are set.
        AdsController.interIsShowing = true
        leaveAndReturn()
        AdsController.interIsShowing = false
        AdsConstant.isPremium = true
        leaveAndReturn()
        AdsConstant.isPremium = false
        // None of the three skipped returns asked for an ad, so every resume name stays NULL and
        // nothing was reported.
        names.forEach { assertEquals(StateLoadAd.NULL, ads.checkAdsState(it)) }
        assertTrue(events.isEmpty())

        leaveAndReturn()
        // With nothing blocking, all three names are tried and fail, yet the caller gets a single
        // resume fail and otherOpenAdsIsShowing ends false.
        names.forEach { assertEquals(StateLoadAd.FAILED, ads.checkAdsState(it)) }
        assertEquals(listOf("resume fail"), events)
        assertFalse(AdsController.otherOpenAdsIsShowing)
    }

    @Test
    fun consentIsNotRequiredAndTheFlowGoesOn() {
        // The update callback records both flags. Here consent is not required, ads may be
        // requested, and the form step completes.
        requestConsentInfoUpdate(ads, { isRequired, canRequestAds -> events += "update $isRequired $canRequestAds" }, { events += "update fail" })
        loadAndShowConsentFormIfRequire(ads, { events += "form done" }, { events += "form fail" })
        idle()
        assertEquals(listOf("update false true", "form done"), events)
        assertFalse(isNeedToShowConsent(ads))
    }

    @Test
    fun loadingDialogStaysUntilItsDelayHasPassed() {
        DialogLoadAdsUtils.instance.showDialogLoadingAds(controller.get(), true)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The dismiss is delayed by 800 ms: the dialog is still showing after 700 ms and gone once
        // 800 ms have passed.
        DialogLoadAdsUtils.instance.hideDialogLoadingAds(800)
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS)
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun remoteNativeSettingsReplaceTheScreenDefaults() {
        val activity = controller.get()
        val default = ConfigNative("360:123", 0, FrameLayout(activity))
        // A remote entry without ratio, adChoice or layoutNative leaves the screen's default as it
        // is, so the result equals the default.
        val same = Gson().fromJson("""{"nameConfig":"Area","isOn":true,"type":"native"}""", ConfigAds::class.java)
            .getConfigNative(activity, default)
        assertEquals(default, same)
        val remote = Gson().fromJson(
            """{"nameConfig":"Area","isOn":true,"type":"native","ratio":"360:70","adChoice":2,"layoutNative":"layout_ads_native_small"}""",
            ConfigAds::class.java
        ).getConfigNative(activity, default)
        assertEquals("360:70", remote.ratio)
        assertEquals(2, remote.adChoice)
        // A layoutNative name yields a new view with id adViewParent in place of the default
        // FrameLayout.
        assertEquals(R.id.adViewParent, remote.viewAds.id)
        // With a null context, the default's view comes back as the same instance.
        assertSame(default.viewAds, ConfigAds().getConfigNative(null, default).viewAds)
    }
}
