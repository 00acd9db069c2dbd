package pion.tech.libads.utils

/**
 * Process-wide flags shared by every ad class; a change affects only later calls.
 */
object AdsConstant {
    /** Debug builds load the networks' test units and show debug toasts. */
    @JvmField
    var isDebug = false

    /** Set when the user has bought the app: no ad is loaded. */
    @JvmField
    var isPremium = false
}
