/*
 * Keeps a few app flags, a saved navigation step, a string and per-permission markers in MMKV's
 * default store, exposed as static properties on the companion. init must run first: it
 * initializes MMKV with the application and assigns the lateinit mmkv handle. Every accessor wraps
 * its MMKV call in a catch for Exception. If the handle is not yet assigned or the store fails,
 * getters return their defaults and setters drop the write without any signal.
 */
package pion.tech.numberlocator.util

import com.tencent.mmkv.MMKV
import pion.tech.numberlocator.MyApplication

class MMKVUtils {
    companion object {
        /**
         * All accessors read and write through this one handle. It is assigned only in init, so
         * touching it earlier throws, and the accessors catch that.
         */
        lateinit var mmkv: MMKV

        fun init(application: MyApplication) {
            MMKV.initialize(application)
            mmkv = MMKV.defaultMMKV()
        }

        /**
         * Backed by the key "isPremium". The getter returns false both when the key was never
         * written and when the read fails.
         */
        var isPremium: Boolean
            get() {
                var isPremium = false
                try {
                    isPremium = mmkv.decodeBool("isPremium", false)
                } catch (_: Exception) {

                }
                return isPremium
            }
            set(value) {
                try {
                    mmkv.encode("isPremium", value)
                } catch (_: Exception) {

                }
            }

        /**
         * This flag and the ones below each use their own name as the key, with the same false
         * default for a missing key or a failed read.
         */
        var isShowedFirstLanguage: Boolean
            get() {
                var isShowedFirstLanguage = false
                try {
                    isShowedFirstLanguage = mmkv.decodeBool("isShowedFirstLanguage", false)
                } catch (_: Exception) {

                }
                return isShowedFirstLanguage
            }
            set(value) {
                try {
                    mmkv.encode("isShowedFirstLanguage", value)
                } catch (_: Exception) {

                }
            }

        var isChangeLanguageFromSetting: Boolean
            get() {
                var isChangeLanguageFromSetting = false
                try {
                    isChangeLanguageFromSetting =
                        mmkv.decodeBool("isChangeLanguageFromSetting", false)
                } catch (_: Exception) {

                }
                return isChangeLanguageFromSetting
            }
            set(value) {
                try {
                    mmkv.encode("isChangeLanguageFromSetting", value)
                } catch (_: Exception) {

                }
            }

        var isChangeLanguageFromFirstOpen: Boolean
            get() {
                var isChangeLanguageFromFirstOpen = false
                try {
                    isChangeLanguageFromFirstOpen =
                        mmkv.decodeBool("isChangeLanguageFromFirstOpen", false)
                } catch (_: Exception) {

                }
                return isChangeLanguageFromFirstOpen
            }
            set(value) {
                try {
                    mmkv.encode("isChangeLanguageFromFirstOpen", value)
                } catch (_: Exception) {

                }
            }

        /**
         * Stored as three separate keys rather than one object. The getter returns null unless
         * both ids differ from -1, the value used when a key is missing. For example, navCurrent 5
         * with no navDestination stored gives null, and an id that is actually -1 also reads back
         * as null.
         */
        var navInformation: NavInformation?
            get() {
                return try {
                    val isPopBackstack = mmkv.decodeBool("isPopBackstack", false)
                    val navCurrent = mmkv.decodeInt("navCurrent", -1)
                    val navDestination = mmkv.decodeInt("navDestination", -1)
                    if (navCurrent != -1 && navDestination != -1) {
                        NavInformation(
                            isPopBackstack = isPopBackstack,
                            navCurrent = navCurrent,
                            navDestination = navDestination
                        )
                    } else {
                        null
                    }
                } catch (_: Exception) {
                    null
                }
            }
            set(value) {
                try {
                    // Assigning null writes nothing, so whatever was stored earlier stays and the
                    // getter keeps returning it.
                    if (value != null) {
                        mmkv.encode("isPopBackstack", value.isPopBackstack)
                        mmkv.encode("navCurrent", value.navCurrent)
                        mmkv.encode("navDestination", value.navDestination)
                    }
                } catch (_: Exception) {

                }
            }

        var numberBundle: String
            get() {
                var numberBundle = ""
                try {
                    // The not-null assertion throws if MMKV returns null; the catch then leaves
                    // the empty-string default.
                    numberBundle = mmkv.decodeString("numberBundle", "")!!
                } catch (_: Exception) {

                }
                return numberBundle
            }
            set(value) {
                try {
                    mmkv.encode("numberBundle", value)
                } catch (_: Exception) {

                }
            }

        /** Whether the system has asked the user for [permission] before (recorded from each result). */
        fun isPermissionAsked(permission: String): Boolean =
            try { mmkv.decodeBool("asked_$permission", false) } catch (_: Exception) { false }

        /**
         * The key is "asked_" followed by the permission string, so each permission gets its own
         * entry. It is only ever set to true and is never cleared here.
         */
        fun setPermissionAsked(permission: String) {
            try { mmkv.encode("asked_$permission", true) } catch (_: Exception) { }
        }

        /**
         * Holds the values navInformation writes and reads; isPopBackstack defaults to false.
         */
        data class NavInformation(
            val isPopBackstack: Boolean = false,
            val navCurrent: Int,
            val navDestination: Int
        )

    }
}
