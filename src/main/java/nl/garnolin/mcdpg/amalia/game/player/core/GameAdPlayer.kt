/*
 * Owns one IMA ads loader and one ExoPlayer for a single ad tag. It wires and starts both in init,
 * so playback begins as soon as the object exists. Callers toggle play and mute through it and
 * must call destroy to release both.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import android.content.Context
import android.net.Uri

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader

class GameAdPlayer internal constructor(
    adTagUri: Uri,
    context: Context,
    listener: GameAdPlayerListener,
    viewProvider: GameAdViewProvider,
    adsLoaderFactory: GameAdsLoaderFactory,
    exoPlayerFactory: GameAdExoPlayerFactory
) {

    val isPlaying: Boolean
        get() = exoPlayer.isPlaying

    val isMuted: Boolean
        get() = exoPlayer.volume == 0f

    private val adsLoader: ImaAdsLoader
    private val exoPlayer: ExoPlayer

    init {
        // The one listener serves as both event and error listener, so starts, completion and
        // errors all reach the same callbacks.
        adsLoader = adsLoaderFactory.create(listener, listener)
        exoPlayer = exoPlayerFactory.create(
            context,
            adsLoader,
            viewProvider
        )

        // The loader is given the player before prepare, so it is attached when the ads source
        // starts loading.
        adsLoader.setPlayer(exoPlayer)

        exoPlayer.apply {
            setMediaItem(adTagUri.toMediaItem())
            setVideoSurfaceView(viewProvider.surfaceView)
            prepare()
            playWhenReady = true
        }
    }

    fun destroy() {
        // The player is released before the loader it was using.
        exoPlayer.release()
        adsLoader.release()
    }

    fun togglePlay() {
        val isPlaying = exoPlayer.isPlaying
        if (isPlaying) {
            exoPlayer.pause()
        } else {
            exoPlayer.play()
        }
    }

    fun toggleVolume() {
        // Any volume below 1 counts as muted here. For example, 0.5 goes to 1, even though isMuted
        // reports false at 0.5.
        if (exoPlayer.volume < 1f) {
            exoPlayer.volume = 1f
        } else {
            exoPlayer.volume = 0f
        }
    }

}
