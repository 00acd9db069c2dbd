/*
 * Reacts to the host lifecycle of an interstitial full-screen ad: every event is stored on the ads
 * object, and on ON_RESUME a loaded ad is handed to showAd with the activity, adsChild, tag,
 * listener and lifecycle that object already holds. A load state other than SUCCESS, or a missing
 * activity or adsChild, instead detaches this observer, tells the listener the ad was dismissed
 * and logs the reason.
 */
package pion.datlt.libads.admob.ads

import admob.AdmobFullScreenAds
import state.LoadState
import androidx.emoji2.text.q_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdmobInterstitialAdsLifecycleObserver(
    private val ads: AdmobFullScreenAds
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Set before the resume check, so ads.event tracks every event, not just ON_RESUME.
        ads.event = event

        if (event == Lifecycle.Event.ON_RESUME) {
            when (ads.loadState) {
                // This path does not remove the observer here; only the failure paths do.
                LoadState.SUCCESS -> {
                    if (ads.activity != null && ads.adsChild != null) {
                        ads.showAd(
                            ads.activity!!,
                            ads.adsChild!!,
                            ads.tag,
                            ads.listener,
                            ads.lifecycle,
                            null,
                            null,
                            0
                        )
                    } else {
                        ads.lifecycle?.removeObserver(this)
                        ads.listener?.onAdDismissed()
                        q_2.v(
                            StringBuilder("show failed interstitial 4: ads name ").append(ads.adsChild?.spaceName).append(" id "),
                            ads.adsChild?.adsId,
                            " error : activity or adsChild must not null",
                            "TESTERADSEVENT"
                        )
                    }
                }

                else -> {
                    ads.lifecycle?.removeObserver(this)
                    ads.listener?.onAdDismissed()
                    android.util.Log.d(
                        "TESTERADSEVENT",
                        "show failed interstitial 5: ads name ${ads.adsChild?.spaceName} id ${ads.adsChild?.adsId} error : ${ads.error}"
                    )
                }
            }
        }
    }
}
