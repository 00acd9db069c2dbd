/*
 * Runs the language-picker screen through extension functions on LanguageFragment: it fills the
 * language list and the example-text map, reads the active locale from MainActivity, binds the
 * list to the RecyclerView adapter, and handles taps plus the OK and back buttons. State is shared
 * on the fragment through listLanguage, mapExample, currentLanguage, inputLanguage and
 * isReloadAds. getCurrentLanguage reads mapExample, so createMapExample must run first or the
 * headings come out empty. Ads are chosen from MainActivity.listConfigAds by screen key, and
 * onboarding ads are preloaded before the user moves on.
 */
package pion.tech.numberlocator.framework.presentation.language

import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import pion.tech.libads.model.ConfigNative
import pion.tech.libads.utils.AdsConstant
import pion.tech.numberlocator.R
import pion.tech.numberlocator.framework.MainActivity
import pion.tech.numberlocator.framework.presentation.common.safePreloadAds
import pion.tech.numberlocator.framework.presentation.common.show3CollapsibleUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.show3NativeUsePriorityScript
import pion.tech.numberlocator.framework.presentation.common.showNative
import pion.tech.numberlocator.util.Constant
import pion.tech.numberlocator.util.PrefUtil
import pion.tech.numberlocator.util.setImage
import pion.tech.numberlocator.util.setPreventDoubleClickScaleView
import pion.tech.numberlocator.util.show
import pion.tech.numberlocator.util.showDialogUpdateUILanguage

/**
 * Sets up back handling so that only a screen reached from settings can be left with back;
 * otherwise the registered callback swallows system back and does nothing.
 */
fun LanguageFragment.backEvent() {
    // The elvis binds before the equality, so a missing previous entry becomes -1, which never
    // matches settingFragment, and fromSetting is false.
    val fromSetting = findNavController().previousBackStackEntry?.destination?.id ?: -1 == R.id.settingFragment
    // Passing the fragment as lifecycle owner ties the callback to the fragment's lifecycle rather
    // than the activity's.
    activity?.onBackPressedDispatcher?.addCallback(this, enabled = true) {
        if (fromSetting) {
            findNavController().popBackStack()
        }
    }
    // The toolbar icon also reflects the entry point: a working back arrow from settings, a plain
    // language icon with no click action on first open.
    if (fromSetting) {
        binding.btnBack.setImage(R.drawable.ic_back)
        binding.btnBack.setPreventDoubleClickScaleView {
            findNavController().popBackStack()
        }
    } else {
        binding.btnBack.setImage(R.drawable.ic_language_toolbar_2)
    }
}

/**
 * Fills mapExample with a heading and a sample sentence per locale code, which are shown in
 * txvTittle and txvExample for the chosen language.
 */
fun LanguageFragment.createMapExample() {
    with(mapExample) {
        this["ar"] = Pair("مثال", "اختر لغتك المفضلة وشاهد كيف يتم عرضها")
        this["az"] = Pair("Misal", "Tercih etdiyiniz dili seçin və onun necə göstərildiyinə baxın")
        this["bg"] = Pair("Пример", "Изберете предпочитания от вас език и вижте как се показва")
        this["de"] = Pair("Beispiel", "Wählen Sie Ihre bevorzugte Sprache aus und sehen Sie, wie sie angezeigt wird")
        this["el"] = Pair("Παράδειγμα", "Επιλέξτε τη γλώσσα που προτιμάτε και δείτε πώς εμφανίζεται")
        this["en"] = Pair("Example", "Select your preferred language and see how its displayed")
        this["es"] = Pair("Ejemplo", "Seleccione su idioma preferido y vea cómo se muestra")
        this["fa"] = Pair("مثال", "زبان مورد نظر خود را انتخاب کنید و ببینید چگونه نمایش داده می شود")
        this["fr"] = Pair("Exemple", "Sélectionnez votre langue préférée et voyez comment elle est affichée")
        this["hi"] = Pair("उदाहरण", "अपनी पसंदीदा भाषा चुनें और देखें कि यह कैसे प्रदर्शित होती है")
        this["hu"] = Pair("Példa", "Válassza ki a kívánt nyelvet, és nézze meg, hogyan jelenik meg")
        this["id"] = Pair("Contoh", "Pilih bahasa pilihan Anda dan lihat tampilannya")
        // The list below registers Indonesian under "in", not "id", so this entry is the one
        // actually looked up; the "id" entry is kept alongside it.
        this["in"] = Pair("Contoh", "Pilih bahasa pilihan Anda dan lihat tampilannya")
        this["it"] = Pair("Esempio", "Seleziona la tua lingua preferita e guarda come viene visualizzata")
        this["ja"] = Pair("例", "ご希望の言語を選択して、どのように表示されるか確認してください")
        this["ko"] = Pair("예", "원하는 언어를 선택하고 표시되는 방식을 확인하세요.")
        this["nl"] = Pair("Voorbeeld", "Selecteer uw voorkeurstaal en kijk hoe deze wordt weergegeven")
        this["pl"] = Pair("Przykład", "Wybierz preferowany język i zobacz, jak jest wyświetlany")
        this["pt"] = Pair("Exemplo", "Selecione seu idioma preferido e veja como ele é exibido")
        this["ro"] = Pair("Exemplu", "Selecta\u021bi limba preferat\u0103 \u0219i vede\u021bi cum este afi\u0219at\u0103")
        this["ru"] = Pair("Пример", "Выберите предпочитаемый язык и посмотрите, как он отображается.")
        this["sr"] = Pair("Пример", "Изаберите жељени језик и погледајте како се приказује")
        this["th"] = Pair("ตัวอย่าง", "เลือกภาษาที่คุณต้องการและดูว่าภาษาดังกล่าวแสดงผลอย่างไร")
        this["tr"] = Pair("Örnek", "Tercih ettiğiniz dili seçin ve nasıl görüntülendiğini görün")
        this["uz"] = Pair("Misol", "O'zingiz yoqtirgan tilni tanlang va uning qanday ko'rsatilishini ko'ring")
        this["vi"] = Pair("Ví dụ", "Chọn ngôn ngữ ưa thích của bạn và xem nó được hiển thị như thế nào")
        this["zh"] = Pair("例子", "选择您的首选语言并查看其显示方式")
        this["uk"] = Pair("приклад", "Виберіть потрібну мову та подивіться, як вона відображається")
    }
}

/**
 * Works out which list entry counts as current and shows its example text, falling back to "en"
 * when the activity's locale is not in listLanguage.
 */
fun LanguageFragment.getCurrentLanguage() {
    createListLanguage()
    val mainActivity = activity as MainActivity
    currentLanguage = mainActivity.currentLanguage()
    inputLanguage = currentLanguage
    // For example, a device locale "sw" finds no entry, so both currentLanguage and inputLanguage
    // become "en" and OK is treated as "no change".
    val contains = listLanguage.any { it.localeCode == currentLanguage }
    if (!contains) {
        currentLanguage = "en"
        inputLanguage = "en"
    }
    // Rebuilding the list leaves every entry unselected; selection only appears once
    // onClickLanguage marks one.
    createListLanguage()
    // The `?: ""` keeps a locale missing from mapExample from leaving the old text or failing.
    binding.txvTittle.text = mapExample[currentLanguage]?.first ?: ""
    binding.txvExample.text = mapExample[currentLanguage]?.second ?: ""
}

/**
 * Wires the vertical list to the fragment's adapter and pushes the current listLanguage into it.
 */
fun LanguageFragment.initRecyclerView() {
    binding.rcvLanguage.layoutManager = LinearLayoutManager (context, LinearLayoutManager.VERTICAL, false)
    binding.rcvLanguage.adapter = adapter
    // Turning the animator off stops every selection change from flashing as an item change
    // animation.
    binding.rcvLanguage.itemAnimator = null
    bindListToRecyclerView()
}

/**
 * Marks the tapped language as the only selected entry, then refreshes the list and example text
 * either straight away or after a native ad attempt.
 */
fun LanguageFragment.onClickLanguage(language: LanguageSettingModel) {
    // currentLanguage only changes here; okEvent compares it with inputLanguage to decide whether
    // to apply a new locale.
    this.currentLanguage = language.localeCode
    val list = arrayListOf<LanguageSettingModel>()
    // Fresh model objects are built rather than mutated, so the adapter's diff sees changed items;
    // exactly one entry ends up selected when its code is in the list.
    for (item in listLanguage) {
        list.add(
            LanguageSettingModel(
                0,
                item.thumbnail,
                item.nameCountry,
                item.localeCode,
                language.localeCode == item.localeCode
            )
        )
    }
    // listLanguage is replaced in place because other functions hold and read this same list.
    listLanguage.clear()
    listLanguage.addAll(list)
    // When the "Language" config exists and is off, the first tap (isReloadAds still false) tries
    // the "Language2" native ad; later taps, or a missing or enabled config, take the plain
    // refresh in the else branch.
    val configAds = MainActivity.listConfigAds.get("Language")
    if(!isReloadAds && configAds != null && !configAds.isOn) {
        isReloadAds = true
        // This shadows the outer configAds, so from here on configAds, including the isOn check
        // below, refers to "Language2".
        val configAds = MainActivity.listConfigAds.get("Language2")
        var configNative: ConfigNative? = null
        configAds?.let {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
            // The default config uses ratio "360:94" and adChoice 0 with the medium native layout,
            // and getConfigNative is given it alongside the context.
            val defaultConfig = ConfigNative("360:94", 0, view)
            configNative = configAds.getConfigNative(context, defaultConfig)
        }
        configNative?.let {
            var isDone = false
            // A dialog covers the list while the ad loads; it may be null if the fragment has no
            // context.
            val dialogNotify: Dialog? = context?.showDialogUpdateUILanguage(lifecycle)
            // The ad containers are only made visible when "Language2" is on and none of the three
            // premium flags is set.
            if (configAds?.isOn == true && !PrefUtil.isPremium && !AdsConstant.isPremium && !Constant.isPremium) {
                binding.adViewGroup.show()
                binding.layoutAds.show()
            }
            // This timeout goes to the three-tier native loader, separate from the fixed 4000 ms
            // fallback below.
            val timeOut = MainActivity.timeDelayNative
            // Tries the three ad unit ids in priority order and runs the trailing callback when it
            // finishes, which then applies the delayed list refresh.
            this.show3NativeUsePriorityScript("Language2", "AM_language2_native1", "AM_language2_native2", "AM_language2_native3", timeOut, it.adChoice, it.ratio, binding.adViewGroup, binding.layoutAds, it.viewAds,  {
                // isDone tells the fallback timer that the refresh has already happened, so it is
                // not applied twice.
                isDone = true
                dialogNotify?.dismiss()
                bindListToRecyclerView()
                binding.txvTittle.text = mapExample[currentLanguage]?.first ?: ""
                binding.txvExample.text = mapExample[currentLanguage]?.second ?: ""
                Unit
            })
            // Fallback: refresh the list if the ad has not finished within the delay
            Handler(Looper.getMainLooper()).postDelayed({
                // The dialog is dismissed after 4000 ms even if the ad callback has already
                // dismissed it; the refresh only runs if the callback has not.
                dialogNotify?.dismiss()
                if (!isDone) {
                    bindListToRecyclerView()
                    binding.txvTittle.text = mapExample[currentLanguage]?.first ?: ""
                    binding.txvExample.text = mapExample[currentLanguage]?.second ?: ""
                }
            }, 4000)
        }
    } else {
        // No ad step applies here, so the selection and example text update at once.
        bindListToRecyclerView()
        binding.txvTittle.text = mapExample[currentLanguage]?.first ?: ""
        binding.txvExample.text = mapExample[currentLanguage]?.second ?: ""
    }
}

/**
 * A new ArrayList copy is submitted so the adapter gets a different list instance from the one it
 * already holds, even when listLanguage was changed in place.
 */
fun LanguageFragment.bindListToRecyclerView() {
    val list = arrayListOf<LanguageSettingModel>()
    list.addAll(listLanguage)
    adapter.submitList(list)
}

/**
 * Rebuilds listLanguage from scratch in display order, with every entry unselected and the first
 * field 0.
 */
fun LanguageFragment.createListLanguage() {
    // Clearing first keeps repeated calls, as in getCurrentLanguage, from adding duplicate
    // entries.
    listLanguage.clear()
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/sa.png", "عربي", "ar", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/pt.png", "Português", "pt", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/fr.png", "Français", "fr", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/us.png", "English", "en", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/es.png", "Español", "es", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/de.png", "Deutsch", "de", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/cn.png", "中國人", "zh", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/kr.png", "한국인", "ko", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/jp.png", "日本人", "ja", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/ru.png", "Pусский", "ru", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/vn.png", "Việt Nam", "vi", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/th.png", "ไทย", "th", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/tr.png", "Türkçe", "tr", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/in.png", "Hindi", "hi", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/uz.png", "O'zbek", "uz", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/it.png", "Italiano", "it", false))
    // Indonesian uses the locale code "in", which matches the "in" key in mapExample.
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/id.png", "Bahasa Indonesia", "in", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/pl.png", "Polski", "pl", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/ro.png", "Română", "ro", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/sr.png", "Српски Језик", "sr", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/ir.png", "فارسی ", "fa", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/hu.png", "Magyar", "hu", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/bg.png", "Български Език ", "bg", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/gr.png", "Ελληνικά ", "el", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/nl.png", "Nederlands", "nl", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/ua.png", "Українська Мова", "uk", false))
    listLanguage.add(LanguageSettingModel(0, "https://flagcdn.com/w320/az.png", "Az\u0259Rbaycan Dili", "az", false))


}

/**
 * OK either applies a new locale through MainActivity or, when nothing changed, navigates on
 * according to where the screen was opened from.
 */
fun LanguageFragment.okEvent() {
    binding.btnOk.setPreventDoubleClickScaleView {
        // This uses navController rather than findNavController() but makes the same
        // settingFragment test as backEvent.
        val fromSetting = navController.previousBackStackEntry?.destination?.id ?: -1 == R.id.settingFragment
        // runCatching discards any exception from the cast, setLocale or navigation, so a failing
        // tap does nothing visible.
        runCatching {
            // A changed language sets one of two preference flags so that later screens know
            // whether the change came from settings or from first open.
            if (currentLanguage != inputLanguage) {
                if (fromSetting) {
                    PrefUtil.isChangeLanguageFromSetting = true
                }
                else {
                    PrefUtil.isChangeLanguageFromFirstOpen = true
                }
                (activity as MainActivity).setLocale(currentLanguage)
            } else {
                // With no change from settings, the flag is raised and the back stack is popped to
                // splashFragment, keeping splash itself.
                if (fromSetting) {
                    MainActivity.isJustChangeLanguage = true
                    navController.popBackStack(R.id.splashFragment, false)
                }
                else {
                    // With no change on first open, the flow goes straight to onboarding.
                    navController.navigate(R.id.onboardFragment)
                }
            }
        }
    }
}

/**
 * Shows the screen's ad: the three-tier "Language1" native when "Language" is missing or off,
 * otherwise a single native or a collapsible by the config's type.
 */
fun LanguageFragment.showNative() {
    // The block flag is one-shot: it skips a single call and is reset so the next call shows an
    // ad.
    if (MainActivity.isBlockNativeLanguage) {
        MainActivity.isBlockNativeLanguage = false
        return
    }
    val configAds = MainActivity.listConfigAds.get("Language")
    when {
        // A null "Language" config also lands here, and if "Language1" is missing too the function
        // returns without showing anything.
        configAds == null || !configAds.isOn -> {
            val configAds = MainActivity.listConfigAds.get("Language1")
            val configNative = configAds?.let {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                val defaultConfig = ConfigNative("360:94", 0, view)
                it.getConfigNative(context, defaultConfig)
            } ?: return
            val timeOut = MainActivity.timeDelayNative
            this.show3NativeUsePriorityScript("Language1", "AM_language_native1_p2", "AM_language_native2_p2", "AM_language_native3_p2", timeOut, configNative.adChoice, configNative.ratio, binding.adViewGroup, binding.layoutAds, configNative.viewAds)
        }

        // Only a present and enabled "Language" config reaches this branch; type "native" uses the
        // single native call and any other type falls to the collapsible loader.
        configAds != null && configAds.isOn -> {
            when(configAds.type) {
                "native" -> {
                    val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                    val defaultConfig = ConfigNative("360:94", 0, view)
                    val nativeConfig = configAds.getConfigNative(context, defaultConfig)
                    this.showNative("Language", "Mintergral_Language_Native", nativeConfig.ratio, nativeConfig.adChoice, binding.adViewGroup, binding.layoutAds, nativeConfig.viewAds)
                }
                else -> {
                    val timeOut = MainActivity.timeDelayNative
                    // The collapsible uses a fixed "360:70" ratio and is tied to
                    // languageFragment's destination id.
                    this.show3CollapsibleUsePriorityScript("Language", "AM_language_Collapsible1", "AM_language_Collapsible2", "AM_language_Collapsible3", timeOut, "360:70", R.id.languageFragment, binding.adViewGroup, binding.layoutAds)
                }
            }
        }
    }
}

/**
 * Does nothing when opened from settings; on first open it preloads onboarding ads and, after a
 * language change, shows a dialog and then moves to onboarding.
 */
fun LanguageFragment.preloadOnBoard() {
    val fromSetting = findNavController().previousBackStackEntry?.destination?.id ?: -1 == R.id.settingFragment
    if (fromSetting) {
        return
    } else {
        // This flag is set by okEvent before setLocale, so it is read on the fragment's next setup
        // after the locale change.
        if (PrefUtil.isChangeLanguageFromFirstOpen) {
            val dialogNotify: Dialog? = context?.showDialogUpdateUILanguage(lifecycle)
            this.preloadOnBoardAds()
            // The dialog stays up for time_show_dialog_change_language before goToOnBoard runs;
            // the safe cast skips navigation if the activity is gone.
            Handler().postDelayed({
                dialogNotify?.dismiss()
                (activity as MainActivity?)?.goToOnBoard()
            }, MainActivity.time_show_dialog_change_language)
        } else {
            this.preloadOnBoardAds()
        }
    }
}

/**
 * Preloads onboarding natives: the three per-page tiers only when "Onboarding" exists and is off,
 * and the "onboardfull" tier every time.
 */
fun LanguageFragment.preloadOnBoardAds() {
    val configAds4Layer = MainActivity.listConfigAds["Onboarding"]
    // Each page config is preloaded only when present and on, giving up to nine requests from this
    // block.
    if(configAds4Layer != null && !configAds4Layer.isOn) {
        val configAds1 = MainActivity.listConfigAds["Onboard1"]
        val configAds2 = MainActivity.listConfigAds["Onboard2"]
        val configAds3 = MainActivity.listConfigAds["Onboard3"]
        configAds1?.let {
            if (it.isOn) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                val defaultConfig = ConfigNative("360:123", 0, view)
                val configNative = it.getConfigNative(context, defaultConfig)
                // All three page blocks pass the "Onboard1" key; only the ad unit ids differ
                // between pages.
                safePreloadAds("Onboard1", "AM_onboard_native1-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard_native2-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard_native3-p2", configNative.adChoice)
            }
        }
        configAds2?.let {
            if (it.isOn) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                val defaultConfig = ConfigNative("360:123", 0, view)
                val configNative = it.getConfigNative(context, defaultConfig)
                safePreloadAds("Onboard1", "AM_onboard2_native1-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard2_native2-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard2_native3-p2", configNative.adChoice)
            }
        }
        configAds3?.let {
            if (it.isOn) {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_native_medium_logotop_ctabot, null)
                val defaultConfig = ConfigNative("360:123", 0, view)
                val configNative = it.getConfigNative(context, defaultConfig)
                safePreloadAds("Onboard1", "AM_onboard3_native1-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard3_native2-p2", configNative.adChoice)
                safePreloadAds("Onboard1", "AM_onboard3_native3-p2", configNative.adChoice)
            }
        }
    }
    // These three run whatever the configs say, with adChoice 0.
    safePreloadAds("onboardfull", "Am_onboardingfull_native1", 0)
    safePreloadAds("onboardfull", "Am_onboardingfull_native2", 0)
    safePreloadAds("onboardfull", "Am_onboardingfull_native3", 0)
}
