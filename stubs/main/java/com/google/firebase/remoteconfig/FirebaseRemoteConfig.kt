// Stand-in for Firebase Remote Config (the config server cannot be reached here). Defaults come from the app's
// XML (<defaultsMap><entry><key/><value/></entry></defaultsMap>); fetchAndActivate succeeds and activates them, as
// the server holds no overrides; the getters read the active values, then the defaults, then the static defaults.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = mutableMapOf<String, String>()
    private val active = mutableMapOf<String, String>()
    private var settings: FirebaseRemoteConfigSettings? = null

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text
                    "value" -> key?.let { defaults[it] = parser.text }
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry") key = null
                    tag = null
                }
            }
        }
        return Tasks.forResult(null)
    }

    /**
     * The minimum fetch interval is not applied here; the real client throttles fetches to it.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = active != defaults
        active.clear()
        active.putAll(defaults)
        return Tasks.forResult(changed)
    }

    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.trim()?.toLong() ?: 0L

    fun getBoolean(key: String): Boolean = when (value(key)?.trim()?.lowercase()) {
        null, "", "0", "false", "f", "no", "n", "off" -> false
        "1", "true", "t", "yes", "y", "on" -> true
        else -> throw IllegalArgumentException("[Value: ${value(key)}] cannot be converted to a boolean.")
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        /** One instance per application; the SDK finds the application itself, as this does. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig {
            val context = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
            return instance?.takeIf { it.context === context } ?: FirebaseRemoteConfig(context).also { instance = it }
        }
    }
}
