/*
 * Hosts the navigation graph and wires up app-wide services. On creation it registers a purchase
 * listener, starts a remote config fetch, sets up ads, copies the stored premium flag into both
 * premium constants, and then applies any pending language change. The companion object holds
 * process-wide flags that other screens read, and a successful fetch fills many of them.
 * remoteConfigState moves from NONE to LOADING to DONE. Permission requests store one callback,
 * which onRequestPermissionsResult invokes with the outcome, so only the most recent listener
 * hears the answer.
 */
package pion.tech.numberlocator.framework

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.iaplibrary.model.ProductModel
import com.example.libiap.IAPConnector
import com.example.libiap.SubscribeInterface
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale
import pion.tech.libads.AdsController
import pion.tech.libads.model.ConfigAds
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.R
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.gone
import pion.tech.numberlocator.util.show

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {
        /**
         * If the fetch fails, nothing posts DONE, so the state stays LOADING.
         */
        enum class RemoteConfigState {
            NONE, LOADING, DONE
        }

        var isShowedRate = false

        /**
         * postValue lets any thread update the state, and delivery happens on the main thread.
         */
        val remoteConfigState = MutableLiveData(RemoteConfigState.NONE)

        var phoneNumberUtil: PhoneNumberUtil? = null

        var isGDPROn = true

        var infoUpdate = "Last approximate location updated on 14 Aug 2023"

        /**
         * Keyed by nameConfig, so a later entry with the same name replaces an earlier one.
         * Entries are never removed, so a repeat fetch merges into the existing map.
         */
        val listConfigAds: MutableMap<String, ConfigAds> = mutableMapOf()

        val scriptABTest = 1
        var lastScreenId = -1
        var lastTimeShowAdsInter = 0L
        var isBlockHomeAds = false
        var isJustChangeLanguage = false
        var isBlockNativeLanguage = false
        var isOnBoardShowed = false
        var isScriptNewOnboardOn = false

        /**
         * Milliseconds. The remote value comes in seconds and is multiplied by 1000, so 4 becomes
         * 4000.
         */
        var timeDelayNative = 4000L
        var time_show_dialog_change_language = 4000L
        var script_6id_Splash = false
        var script_6id_Language = false
        var script_6id_Onboarding = false
        var preload_onboard_at_language = true
    }

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    val PHONE_PERMISSION_CODE = 101
    val LOCATION_PERMISSION_CODE = 102
    /**
     * Reading this before checkPermissionPhone has assigned it throws, and
     * onRequestPermissionsResult catches that.
     */
    lateinit var permissionCallback: (Boolean) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        phoneNumberUtil = PhoneNumberUtil.createInstance(this)

        // initAds reads navHost, so it must run after setContentView has inflated the container.
        initPurchaseIap()
        initRemoteConfig()
        initAds()

        // The stored flag is copied on each creation, including the relaunch after a purchase.
        Constant.isPremium = PrefUtil.isPremium
        AdsConstant.isPremium = PrefUtil.isPremium

        initActionLanguage()
        Log.d("CHECKPREFUTILS", "onCreate: ${PrefUtil.isPremium}")
    }

    private fun initActionLanguage() {
        // The flag is cleared so that a later creation does not repeat this path. The pop keeps
        // splashFragment and removes everything above it.
        if (PrefUtil.isChangeLanguageFromSetting) {
            isJustChangeLanguage = true
            isBlockNativeLanguage = true

            PrefUtil.isChangeLanguageFromSetting = false
            navHost.popBackStack(R.id.splashFragment, false)
        } else if (PrefUtil.isChangeLanguageFromFirstOpen) {
            // isChangeLanguageFromFirstOpen stays set until goToOnBoard consumes it.
            isBlockNativeLanguage = true
        }
    }

    fun goToOnBoard() {
        // Navigates at most once per setting of the flag, because the flag is cleared first.
        if (PrefUtil.isChangeLanguageFromFirstOpen) {
            PrefUtil.isChangeLanguageFromFirstOpen = false
            navHost.navigate(R.id.onboardFragment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Looked up on every access. The cast throws if the container does not hold a NavHostFragment.
     */
    val navHost: NavController
        get() {
            val fragment =
                supportFragmentManager.findFragmentById(R.id.fragmentContainerMain) as NavHostFragment
            return fragment.navController
        }

    private fun initAds() {
        AdsController.init(
            this,
            false,
            arrayListOf(
                getString(R.string.admob_application_id),
                getString(R.string.pangle_application_id),
                getString(R.string.mintergral_application_id)
            ),
            packageName,
            arrayListOf("admob_id.json", "pangle_id.json", "mintergral_id.json"),
            lifecycle
        )

        // Starts at -1 when there is no destination yet, then tracks each navigation through the
        // listener.
        AdsController.currentDestinationId = navHost.currentDestination?.id ?: -1
        navHost.addOnDestinationChangedListener { controller, destination, arguments ->
            AdsController.currentDestinationId = destination.id
        }

        // The first callback shows the overlay view. The second hides it 1000 ms later. The third
        // does nothing.
        AdsController.instance.initResumeAds(lifecycle, listOf("AM_appresume_openad","AM_appresume_openad2","AM_appresume_openad3"), {
            findViewById<View>(R.id.viewShowOpenApp).show()
        }, {
            android.os.Handler(Looper.getMainLooper()).postDelayed({
                findViewById<View>(R.id.viewShowOpenApp).gone()
            }, 1000)
        }, {

        })
    }

    private fun initPurchaseIap() {
        IAPConnector.addIAPListener(object : SubscribeInterface {
            // Sets all three premium flags. After 500 ms it starts the launch intent with
            // CLEAR_TOP and CLEAR_TASK, which rebuilds the task in premium state. The !! throws if
            // the package has no launch intent.
            override fun subscribeSuccess(productModel: ProductModel) {
                Constant.isPremium = true
                AdsConstant.isPremium = true
                PrefUtil.isPremium = true
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    val i = baseContext.packageManager
                        .getLaunchIntentForPackage(baseContext.packageName)
                    i!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(i)
                }, 500)
            }

            // Purchase errors are ignored.
            override fun subscribeError(error: String) {
            }
        })
    }

    private fun initRemoteConfig() {
        remoteConfigState.postValue(RemoteConfigState.LOADING)

        val configSettings = remoteConfigSettings {
            // Fetches within 30 seconds of the last one may be served from the cache.
            minimumFetchIntervalInSeconds = 30
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Defaults from the XML resource supply values for keys the fetch does not provide.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                when (task.isSuccessful) {
                    true -> {
                        getDataRemoteConfig()
                    }

                    false -> {
                    }
                }
            }
    }

    private fun getDataRemoteConfig() {
        // Remote Config returns an empty string for a key with no value, and mapToListConfig skips
        // empty input.
        val configAds = remoteConfig.getString("config_show_ads")
        infoUpdate = remoteConfig.getString("string_update_data_time")
        // Seconds to milliseconds. For example, 4 becomes 4000.
        time_show_dialog_change_language =
            remoteConfig.getLong("time_show_dialog_change_language") * 1000L

        mapToListConfig(configAds)

        script_6id_Splash = remoteConfig.getBoolean("script_6id_Splash")
        script_6id_Language = remoteConfig.getBoolean("script_6id_Language")
        script_6id_Onboarding = remoteConfig.getBoolean("script_6id_Onboarding")
        timeDelayNative = remoteConfig.getLong("time_delay_native") * 1000L
        isScriptNewOnboardOn = remoteConfig.getBoolean("script_new_onboard_function")

        // Posted last, so observers that react to DONE see every field already updated.
        remoteConfigState.postValue(RemoteConfigState.DONE)
    }


    private fun mapToListConfig(dataJson: String) {
        if (dataJson.isNotEmpty()) {
            // Expects a JSON array of ConfigAds objects. Malformed JSON makes Gson throw.
            val configs = Gson().fromJson(dataJson, Array<ConfigAds>::class.java)
            configs.asList().forEach {
                listConfigAds.put(it.nameConfig, it)
            }
        }
    }

    fun setLocale(languageCode: String) {
        val appLocale: LocaleListCompat = LocaleListCompat.forLanguageTags(languageCode)
        // AppCompat stores these locales for the app and may recreate running activities to apply
        // them.
        AppCompatDelegate.setApplicationLocales(appLocale)
    }

    fun currentLanguage(): String {
        // Uses the language of the first app-level locale, or the system default when none is set.
        return if (AppCompatDelegate.getApplicationLocales().get(0) != null) {
            AppCompatDelegate.getApplicationLocales().get(0)?.language.toString()
        } else {
            Locale.getDefault().language
        }
    }

    fun checkPermissionPhone(listener: (Boolean) -> Unit) {
        permissionCallback = listener
        // Asks for READ_CONTACTS under PHONE_PERMISSION_CODE. The result arrives in
        // onRequestPermissionsResult.
        requestPermissions(
            arrayOf(Manifest.permission.READ_CONTACTS),
            PHONE_PERMISSION_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Known codes need every result granted. For example, [GRANTED, DENIED] gives false. Any
        // other request code counts as allowed.
        val allowPermission = when {
            requestCode == PHONE_PERMISSION_CODE -> {
                // An empty grantResults, as when the request is cancelled, counts as denied.
                grantResults.isNotEmpty() && grantResults.all { it != PackageManager.PERMISSION_DENIED }
            }

            requestCode == LOCATION_PERMISSION_CODE -> {
                // Uses the same rule as the phone code, so an empty result is denied.
                grantResults.isNotEmpty() && grantResults.all { it != PackageManager.PERMISSION_DENIED }
            }

            else -> {
                true
            }
        }

        // The callback may not have been set yet
        try {
            permissionCallback.invoke(allowPermission)
        } catch (e: UninitializedPropertyAccessException) {
        }
    }
}
