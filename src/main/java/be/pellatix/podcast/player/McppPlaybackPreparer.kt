/*
 * Turns a media-session request to prepare a clip by media id into playback on the shared player.
 * The clip is loaded through the podcast source; its callback then switches to the main thread,
 * starts tracking, replaces whatever the concatenating source held with this one clip, prepares
 * the player and rewinds it. The other prepare entry points leave the player untouched.
 */
package be.pellatix.podcast.player

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.PlaybackStateCompat

import be.pellatix.podcast.extensions.toMediaSource
import be.pellatix.podcast.service.catalog.PodcastSource
import be.pellatix.podcast.tracking.OmnyTrackerManager

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.DataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class McppPlaybackPreparer(
    private val podcastSource: PodcastSource,
    private val exoPlayer: ExoPlayer,
    private val dataSourceFactory: DataSource.Factory,
    private val mediaSource: ConcatenatingMediaSource
) : MediaSessionConnector.PlaybackPreparer {

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        mediaId?.let { id ->
            podcastSource.loadClip(
                mediaId = id
            ) { clip ->
                GlobalScope.launch(Dispatchers.Main) {
                    OmnyTrackerManager.start(id)
                    // Clearing before adding leaves exactly one clip in the source, at window
                    // index 0.
                    mediaSource.clear()
                    mediaSource.addMediaSource(0, clip.toMediaSource(dataSourceFactory))

                    exoPlayer.prepare(mediaSource)
                    // Window 0 at position 0 is the new clip's start, so a fresh prepare never
                    // resumes from an earlier position.
                    exoPlayer.seekTo(0, 0L)
                    exoPlayer.playWhenReady = playWhenReady
                }
            }
        }
    }

    /**
     * The flags are ORed into one bitmask that the connector uses to decide which requests to
     * route here.
     */
    override fun getSupportedPrepareActions(): Long =
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {

    }

    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {

    }

    /**
     * Returning true reports every custom command as handled.
     */
    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?
    ): Boolean = true

    override fun onPrepare(playWhenReady: Boolean) {

    }

}
