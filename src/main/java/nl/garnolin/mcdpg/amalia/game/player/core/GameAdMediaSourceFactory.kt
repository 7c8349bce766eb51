/*
 * Turns a media item that carries an ad tag URI into an AdsMediaSource that plays only ads. The
 * content is a tiny clipped placeholder, and the IMA loader inserts the ads around it. An inner
 * DefaultMediaSourceFactory receives the DRM and load-error settings and builds the actual ad
 * media.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.ClippingMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy

class GameAdMediaSourceFactory(
    private val adsLoaderProvider: GameAdsLoaderProvider,
    private val adViewProvider: AdViewProvider,
    private val dataSourceFactory: DataSource.Factory
) : MediaSource.Factory {

    /**
     * Set up with the same loader provider and view provider, so any item it builds with an ads
     * configuration also gets local ad insertion.
     */
    private val defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        .setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

    /**
     * Returns the inner factory, not this one, so a chained call continues on the inner factory.
     */
    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): DefaultMediaSourceFactory {
        return defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
    }

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): DefaultMediaSourceFactory {
        return defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
    }

    override fun getSupportedTypes(): IntArray = defaultMediaSourceFactory.supportedTypes

    @UnstableApi
    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Reads the URI that Uri.toMediaItem stored in the metadata extras; an item built any
        // other way is rejected with an exception.
        val adTagUri = mediaItem.getAdTagUri()
            ?: throw IllegalArgumentException("Unable to create ad media source, missing playable")

        val adsConfiguration = adTagUri.getAdsConfiguration()
        val adsId = adsConfiguration.adsId ?: adsConfiguration.adTagUri

        val adsLoader = adsLoaderProvider.getAdsLoader(adsConfiguration)
        val adTagDataSpec = DataSpec(adsConfiguration.adTagUri)

        // Placeholder content source; the ad loader supplies the actual ad media.
        val adMediaSource: MediaSource =
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri("about:blank"))
        // Positions are in microseconds, so 0 to 1_000 keeps just one millisecond of content and
        // the ads make up nearly all of playback.
        val clippedAdMediaSource =
            ClippingMediaSource(adMediaSource, /* startPositionUs = */ 0, /* endPositionUs = */ 1_000)
        // The inner factory passed here builds the media source for each ad the loader resolves.
        return AdsMediaSource(
            clippedAdMediaSource,
            adTagDataSpec,
            adsId,
            defaultMediaSourceFactory,
            adsLoader,
            adViewProvider
        )
    }

}
