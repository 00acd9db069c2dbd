// Stand-in for the Mintegral (MBridge) SDK's header bidding: no bidder answers here, so a bid request fails with the
// SDK's empty-return (no fill) message on the main looper.
package com.mbridge.msdk.mbbid.out

import android.os.Handler
import android.os.Looper

class BidResponsed(val bidToken: String)

interface BidListennning {
    fun onSuccessed(bidResponsed: BidResponsed)
    fun onFailed(msg: String)
}

class BidManager(private val placementId: String, private val unitId: String) {
    private var listener: BidListennning? = null

    fun setBidListener(bidListener: BidListennning) {
        listener = bidListener
    }

    fun bid() {
        Handler(Looper.getMainLooper()).post { listener?.onFailed("EXCEPTION_RETURN_EMPTY") }
    }
}
