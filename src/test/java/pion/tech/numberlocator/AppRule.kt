package pion.tech.numberlocator

import androidx.lifecycle.MutableLiveData
import com.example.libiap.IAPConnector
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import pion.tech.libads.AdsController
import pion.tech.libads.utils.AdsConstant
import pion.tech.libads.utils.DialogLoadAdsUtils
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.di.RoomModule
import pion.tech.numberlocator.framework.presentation.home.HomeFragment
import pion.tech.numberlocator.testing.RoomInvalidationService
import pion.tech.numberlocator.util.Constant

/**
 * Before each test: the system's part of Room's invalidation service, and the app's process-wide state as a new
 * process has it (Robolectric keeps the app's classes, and so their static state, from one test to the next).
 */
class AppRule : ExternalResource() {
    override fun before() {
        // Done first, before anything in the test can open the database.
        RoomInvalidationService.register(RuntimeEnvironment.getApplication())
        // Drops the instance cached in RoomModule's private field, so the database from the test
        // before is not reused with this test's application.
        RoomModule::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(RoomModule, null)
        with(MainActivity) {
            remoteConfigState.value = MainActivity.Companion.RemoteConfigState.NONE
            listConfigAds.clear()
            isShowedRate = false
            lastTimeShowAdsInter = 0L
            isJustChangeLanguage = false
            isBlockNativeLanguage = false
            isOnBoardShowed = false
            isScriptNewOnboardOn = false
        }
        HomeFragment.isGoToNumberLocator = false
        Constant.isPremium = false
        AdsConstant.isPremium = false
        AdsController.interIsShowing = false
        AdsController.otherOpenAdsIsShowing = false
        AdsController.blockOpenAds = false
        // A loading dialog left by the test before belongs to its looper: dismissing it would remove a lost frame barrier.
        DialogLoadAdsUtils::class.java.getDeclaredField("dialog").apply { isAccessible = true }.set(DialogLoadAdsUtils.instance, null)
        // This list is static; clearing it stops listeners added by an earlier test's screens from
        // being called in this one.
        IAPConnector::class.java.getDeclaredField("listeners").apply { isAccessible = true }
            .let { (it.get(null) as MutableList<*>).clear() }
        // Also static: a purchase seen in one test would otherwise start the next one as premium.
        IAPConnector::class.java.getDeclaredField("purchased").apply { isAccessible = true }
            .let { (it.get(null) as MutableLiveData<Boolean?>).value = false }
    }
}
