package pion.tech.numberlocator.framework.presentation.introfuction

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import pion.tech.numberlocator.databinding.FragmentIntroFunctionBinding
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.BaseFragment
import pion.tech.numberlocator.util.MMKVUtils

class IntroFunctionFragment :
    BaseFragment<FragmentIntroFunctionBinding>(FragmentIntroFunctionBinding::inflate) {

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment reaches STARTED. The result only records which permissions were asked; the next
     * tap on Next re-checks the permissions.
     */
    val resultRequestPermission: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            it.keys.forEach(MMKVUtils::setPermissionAsked)
        }
    /**
     * The settings screen's result is ignored; permissions are re-checked on the next tap on Next.
     */
    val goToSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

        }

    override fun init(view: View) {
        // Marks onboarding as shown as soon as this screen initialises, whether or not the user
        // continues.
        MainActivity.isOnBoardShowed = true
        backEvent()
        nextEvent()
        showAdsNative()
    }

    override fun subscribeObserver(view: View) {

    }
}
