package nl.garnolin.mcdpg.amalia.player.video.core

import android.content.Context
import android.os.Looper

import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.trackselection.TrackSelector

@Suppress("UnstableApiUsage")
internal class VideoExoPlayerFactory internal constructor(
    private val dataSourceFactory: DataSource.Factory,
    private val trackSelectorFactory: () -> TrackSelector,
    private val looper: Looper,
) {
    /**
     * Each call builds a new player on the shared looper, with its own track selector and a fresh
     * media source factory wrapped around the given ads loader, so the loader and ad view provider
     * should be the ones for this player.
     */
    fun create(
        context: Context,
        adsLoader: ImaAdsLoader,
        adViewProvider: AdViewProvider,
    ): ExoPlayer {
        return ExoPlayer.Builder(context)
            .setLooper(looper)
            .setLoadControl(createLoadControl()) // Custom load control settings.
            .setSeekBackIncrementMs(10 * 1000) // 10s skip back increment.
            .setSeekForwardIncrementMs(10 * 1000) // 10s skip forward increment.
            .setMediaSourceFactory(createMediaSourceFactory(adsLoader, adViewProvider))
            .setTrackSelector(trackSelectorFactory())
            .build()
    }

    fun createMediaSourceFactory(adsLoader: ImaAdsLoader, adViewProvider: AdViewProvider): VideoMediaSourceFactory {
        return VideoMediaSourceFactory(
            adsLoaderProvider = VideoPlayerAdsLoaderProvider(adsLoader),
            adViewProvider = adViewProvider,
            dataSourceFactory = dataSourceFactory,
        )
    }

    @Suppress("MagicNumber")
    fun createLoadControl(): LoadControl {
        // Playback starts once 1s is buffered, or 2s after a rebuffer; loading aims to keep at
        // least 4s buffered and stops at 12s. The builder requires both playback thresholds to be
        // no greater than minBufferMs.
        return DefaultLoadControl.Builder().setBufferDurationsMs(
            4_000, // minBufferMs
            12_000, // maxBufferMs
            1_000, // BUFFER_FOR_PLAYBACK_MS
            2_000, // BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
        ).build()
    }

    companion object
}
