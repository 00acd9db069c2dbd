package pion.tech.libads.model

/**
 * One ad space of the id files in assets: its name in the code, ad type, unit id and network
 * ("admob", "pangle" or "mintergral"; Mintegral units also name their placement).
 */
data class AdsChild(
    val spaceName: String = "",
    val adsType: String = "",
    val adsId: String = "",
    val network: String = "",
    val placementId: String = ""
)
