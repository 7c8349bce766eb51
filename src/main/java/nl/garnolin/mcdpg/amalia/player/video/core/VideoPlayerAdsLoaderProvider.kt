package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.ads.AdsLoader

/**
 * Provider class which caches the instance of AdsLoader received in the constructor and returns that in [getAdsLoader].
 */
@Suppress("UnstableApiUsage")
@OptIn(UnstableApi::class)
internal class VideoPlayerAdsLoaderProvider(private val adsLoader: AdsLoader) : AdsLoader.Provider {
    /**
     * The configuration is ignored, so every item shares the one loader whatever its ad tag.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration) = adsLoader
}
