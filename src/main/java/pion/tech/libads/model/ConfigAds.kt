package pion.tech.libads.model

import android.content.Context
import android.view.LayoutInflater

/**
 * One entry of the remote config "config_show_ads" (a JSON array): whether the ad place nameConfig
 * is on, its ad type and network, the seconds between two interstitials, the native colours and
 * optional native ratio, ad choice corner and layout name replacing the screen's defaults.
 */
data class ConfigAds(
    val nameConfig: String = "",
    val isOn: Boolean = false,
    val type: String = "",
    val network: String = "",
    val timeDelayShowInter: String? = null,
    val ctaColor: String? = null,
    val textCTAColor: String? = null,
    val backGroundColor: String? = null,
    val textContentColor: String? = null,
    val ratio: String? = null,
    val adChoice: Int? = null,
    val layoutNative: String? = null
) {
    /**
     * Each present config field overrides the builder's value. layoutNative is looked up by name
     * among the app's layout resources. A null name, an unknown name (id 0) or a null context
     * keeps the builder's view. A found layout is inflated anew on every call.
     */
    fun getConfigNative(context: Context?, configNativeBuilder: ConfigNative): ConfigNative {
        val layoutId = layoutNative?.let { context?.resources?.getIdentifier(it, "layout", context.packageName) } ?: 0
        return ConfigNative(
            ratio ?: configNativeBuilder.ratio,
            adChoice ?: configNativeBuilder.adChoice,
            if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, null) else configNativeBuilder.viewAds
        )
    }
}
