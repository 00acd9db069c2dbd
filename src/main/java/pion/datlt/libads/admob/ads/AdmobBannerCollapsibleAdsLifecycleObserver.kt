/*
 * Ties a collapsible banner's view to a host lifecycle: resume and pause are forwarded to the
 * view, and destroy tears the view down, clears its container, drops the banner's registry entry
 * and detaches the observer.
 */
package pion.datlt.libads.admob.ads

import admob.AdmobBannerCollapsibleAds
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AdmobBannerCollapsibleAdsLifecycleObserver(
    private val bannerAds: AdmobBannerCollapsibleAds
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                bannerAds.adView?.resume()
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Paused, not destroyed, so the resume call that follows brings the same view back.
                bannerAds.adView?.pause()
            }

            // A null view, container or lifecycle just skips its step; the registry entry is still
            // removed by registryKey.
            Lifecycle.Event.ON_DESTROY -> {
                bannerAds.adView?.destroy()
                bannerAds.container?.removeAllViews()
                bannerAds.adsRegistry.unregister(bannerAds.registryKey)
                bannerAds.lifecycle?.removeObserver(this)
            }

            else -> {

            }
        }
    }
}
