// Stand-in for the Mintegral (MBridge) SDK's native media view: an empty frame that keeps its campaign.
package com.mbridge.msdk.nativex.view

import android.content.Context
import android.widget.FrameLayout
import com.mbridge.msdk.out.Campaign

class MBMediaView(context: Context) : FrameLayout(context) {
    private var campaign: Campaign? = null

    fun setNativeAd(nativeAd: Campaign) {
        campaign = nativeAd
    }
}
