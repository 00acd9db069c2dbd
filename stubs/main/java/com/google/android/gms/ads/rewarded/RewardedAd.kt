// Stand-in for the Google Mobile Ads SDK rewarded ad: a load answers "no fill" on the main looper.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo

interface RewardItem

abstract class RewardedAd {
    abstract val adUnitId: String
    abstract val responseInfo: ResponseInfo
    abstract var fullScreenContentCallback: FullScreenContentCallback?
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
    abstract fun show(activity: Activity, userEarnedRewardListener: OnUserEarnedRewardListener)

    companion object {
        // These arguments are ignored here, whereas the real SDK uses them to request a rewarded
        // ad from its server.
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) =
            AdRequest.answerNoFill { loadCallback.onAdFailedToLoad(it) }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
