package pion.tech.numberlocator.testing

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * The system's part of `AppCompatDelegate.setApplicationLocales(..)` on API 33+, which Robolectric does not do
 * (its ShadowLocaleManager only stores the list): push the app locales into the process configuration.
 *
 * `RuntimeEnvironment.setQualifiers("+<locale>")` updates Resources.getSystem(), the application's resources,
 * Locale/LocaleList defaults, and (Robolectric 4.18.1: ShadowResources.updateConfiguration ->
 * RoboMonitoringInstrumentation.updateConfiguration -> ActivityController.configurationChange) every activity
 * started through the instrumentation, i.e. with ActivityScenario: an activity that does not declare
 * android:configChanges="locale|layoutDirection" is relaunched with its saved instance state, as on a device.
 * An activity built with Robolectric.buildActivity(..) only gets new resources; call
 * `controller.configurationChange()` for it.
 *
 * Robolectric's configuration holds one locale: the first of the list is used.
 */
object SystemLocaleSwitch {
    /** Robolectric's default locale qualifier (what an empty app-locale list falls back to here). */
    const val DEFAULT_QUALIFIER = "en-rUS"

    fun qualifier(locale: Locale): String = when {
        locale.script.isEmpty() && locale.variant.isEmpty() && locale.country.isEmpty() -> locale.language
        locale.script.isEmpty() && locale.variant.isEmpty() -> "${locale.language}-r${locale.country}"
        else -> "b+" + locale.toLanguageTag().replace('-', '+')
    }

    /** Applies AppCompatDelegate.getApplicationLocales() (as stored by LocaleManager) to the configuration. */
    fun applyApplicationLocales(locales: LocaleListCompat = AppCompatDelegate.getApplicationLocales()) {
        val q = if (locales.isEmpty) DEFAULT_QUALIFIER else qualifier(locales[0]!!)
        RuntimeEnvironment.setQualifiers("+$q")
    }
}
