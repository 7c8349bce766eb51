/*
 * Builds the media sources for a player's items. Each item must carry a playable. Video content
 * goes to a default factory that inserts ads locally, while ad-only content becomes an ads source
 * wrapped around a nearly empty placeholder. That default factory is built once per instance from
 * the single ads loader provider and ad view provider, and the DRM and load-error settings are
 * forwarded to it. Ad-only sources therefore use the same loader and settings for their ad media.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.annotation.OptIn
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

import nl.garnolin.mcdpg.amalia.player.video.ext.getAdsConfiguration
import nl.garnolin.mcdpg.amalia.player.video.ext.getPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayableContent

/**
 * Factory responsible for creating MediaSource instances that can have ad media sources merged.
 */
@Suppress("UnstableApiUsage")
@OptIn(UnstableApi::class)
internal class VideoMediaSourceFactory(
    private val adsLoaderProvider: VideoPlayerAdsLoaderProvider,
    private val adViewProvider: AdViewProvider,
    private val dataSourceFactory: DataSource.Factory,
) : MediaSource.Factory {
    /**
     * Built once, so DRM and load-error policies set later through the overrides below reach it
     * and every source it creates.
     */
    private val defaultMediaSourceFactory: DefaultMediaSourceFactory =
        DefaultMediaSourceFactory(dataSourceFactory)
            .setLocalAdInsertionComponents(adsLoaderProvider, adViewProvider)

    override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider) =
        defaultMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)

    override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy) =
        defaultMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)

    /**
     * Reports the default factory's types, since every item ends up using it directly or as the ad
     * media factory.
     */
    override fun getSupportedTypes() = defaultMediaSourceFactory.supportedTypes

    override fun createMediaSource(mediaItem: MediaItem): MediaSource {
        // Items without a playable are rejected outright rather than falling back to the default
        // factory.
        val playable = mediaItem.getPlayable() ?: throw IllegalArgumentException("MediaItem must contain a playable.")
        // The when is exhaustive over both content kinds, so a new kind would need its own branch
        // here.
        return when (playable.playableContent) {
            is AmaliaVideoPlayableContent.AdOnly -> createAdMediaSource(playable)
            is AmaliaVideoPlayableContent.Video -> defaultMediaSourceFactory.createMediaSource(mediaItem)
        }
    }

    fun createAdMediaSource(playable: AmaliaVideoPlayable): MediaSource {
        // Ad-only playback needs an ads configuration, so a missing one fails with an exception
        // instead of playing empty content.
        val adsConfiguration =
            playable.getAdsConfiguration() ?: throw IllegalArgumentException("Unable to create ad media source, missing ad tag url")
        // Prefers the explicit ads id, and uses the ad tag URI when it is null, so two items with
        // the same tag and no id share one key.
        val idKey = adsConfiguration.adsId ?: adsConfiguration.adTagUri
        // The provider ignores the configuration and always returns the loader it was built with.
        val adsLoader = adsLoaderProvider.getAdsLoader(adsConfiguration)
        val adTagDataSpec = DataSpec(adsConfiguration.adTagUri)

        // A progressive factory on the same data source is used only for the placeholder content.
        val videoMediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
        // Empty placeholder content source, clipped to 1ms, so only the ad is played
        val placeholderMediaSource = ClippingMediaSource(
            videoMediaSourceFactory.createMediaSource(MediaItem.fromUri("about:blank")),
            0L,
            1_000L,
        )

        // The default factory builds the ad media itself, and the loader and view provider are the
        // same ones the video path uses.
        return AdsMediaSource(
            placeholderMediaSource,
            adTagDataSpec,
            idKey,
            defaultMediaSourceFactory,
            adsLoader,
            adViewProvider,
        )
    }
}
