/*
 * Returns the same loader for every ads configuration, so each ad item played through one media
 * source factory uses that one IMA loader.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader

class GameAdsLoaderProvider(private val adsLoader: AdsLoader) : AdsLoader.Provider {
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader {
        return adsLoader
    }
}
