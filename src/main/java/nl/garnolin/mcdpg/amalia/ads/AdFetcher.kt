package nl.garnolin.mcdpg.amalia.ads

import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad

/**
 * Finds the ad of a source for [AdPlayerManager.maybePlay] (written from its callers): the forced ad tag url when one
 * is set, else the ad tag that the source's ad call left on its extra. With an ad the ad player prepares it; without
 * one the ad counts as unavailable and the content plays.
 */
class AdFetcher(private val adPlayerManager: AdPlayerManager) {

    fun fetch(src: AmaliaMediaSource?) {
        val ad = forceAdTagUrl?.let { Ad.Url(it) } ?: src?.extra?.adResponse?.result
        if (ad == null || ad.url.isEmpty()) {
            adPlayerManager.adUnavailable = true
            adPlayerManager.playerManager.playContent()
            return
        }
        adPlayerManager.setAd(ad)
        adPlayerManager.prepare()
    }

    companion object {
        /** An ad tag url that replaces the fetched one (testing and the dummy ad call). */
        var forceAdTagUrl: String? = null
    }
}
