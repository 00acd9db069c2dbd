/*
 * Listener for ad events. Only onAdShow, onAdClose, onAdFailToLoad and onAdOff must be
 * implemented; the others do nothing by default, except the paid-event log.
 */
package pion.tech.libads.callback

import android.os.Bundle
import android.util.Log

interface AdCallback {
    fun onAdShow(network: String)
    fun onAdClose()
    fun onAdFailToLoad(messageError: String)
    fun onAdOff()
    fun onAdClick() {}
    fun onRewardShow(
        network: String,
        adtype: String
    ) {
    }

    /**
     * By default this only logs the spaceName, adsId, valueMicros and currencyCode entries from
     * the bundle; override it to act on them.
     */
    fun onPaidEvent(params: Bundle) {
        Log.d(
            "CHECKONPAIDEVENT",
            "${params.getString("spaceName")} ${params.getString("adsId")} : ${
                params.getLong(
                    "valueMicros"
                )
            } ${params.getString("currencyCode")}"
        )
    }
}
