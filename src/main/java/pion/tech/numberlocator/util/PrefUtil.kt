/*
 * Each companion property forwards its get and set straight to the same-named MMKVUtils field,
 * with no copy kept here, so a write is seen at once by any other reader of that field. The
 * injected preferences and editor are not touched by these three properties.
 */
package pion.tech.numberlocator.util

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The app's flags live in MMKVUtils; the companion reads and writes them there.
 */
class PrefUtil @Inject constructor(val preferences: SharedPreferences, val editor: SharedPreferences.Editor) {
    companion object {
        var isPremium: Boolean
            get() = MMKVUtils.isPremium
            set(value) { MMKVUtils.isPremium = value }

        var isChangeLanguageFromSetting: Boolean
            get() = MMKVUtils.isChangeLanguageFromSetting
            set(value) { MMKVUtils.isChangeLanguageFromSetting = value }

        var isChangeLanguageFromFirstOpen: Boolean
            get() = MMKVUtils.isChangeLanguageFromFirstOpen
            set(value) { MMKVUtils.isChangeLanguageFromFirstOpen = value }
    }
}
