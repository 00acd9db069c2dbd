/*
 * Holds one ad slot's configuration; extensions classify its type string as native or banner.
 */
package pion.tech.numberlocator.business.domain

data class ConfigAdsModel(
    val spaceName: String,
    val adsType: String,
    val isOn: Boolean,
    val id: String
){
    companion object{
        fun ConfigAdsModel.isNative() = adsType == "native"

        /**
         * Four banner variant strings match; anything else returns false.
         */
        fun ConfigAdsModel.isBanner() = adsType == "banner"
                || adsType == "banner_large"
                || adsType == "banner_adaptive"
                || adsType == "banner_inline"
    }
}
