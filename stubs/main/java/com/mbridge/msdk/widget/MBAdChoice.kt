// Stand-in for the Mintegral (MBridge) SDK's ad choice badge: an empty image view that keeps its campaign.
package com.mbridge.msdk.widget

import android.content.Context
import android.widget.ImageView
import com.mbridge.msdk.out.Campaign

class MBAdChoice(context: Context) : ImageView(context) {
    private var campaign: Campaign? = null

    fun setCampaign(campaign: Campaign) {
        this.campaign = campaign
    }
}
