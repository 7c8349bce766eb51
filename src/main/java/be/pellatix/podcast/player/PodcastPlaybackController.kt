/*
 * Sends playback requests from the client side through a media browser connection and keeps one
 * playlist subscription at a time. A single clip is either resumed, when the session already holds
 * it and is buffering, playing or paused, or started afresh by media id. A playlist request drops
 * the previous subscription. Once connected, it sends a refresh action and subscribes. The
 * subscription callback rebuilds the session queue from the loaded children and plays the first
 * one through the single-clip path. The current subscription id is kept so that a new playlist or
 * onCleared can unsubscribe it.
 */
package be.pellatix.podcast.player

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.service.MediaType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PodcastPlaybackController(
        private val mediaBrowserConnection: MediaBrowserConnection) {

    /**
     * Id of the playlist currently subscribed, or null before the first playlist request.
     */
    private var playistId: String? = null

    fun playClipId(mediaId: String) {
        mediaBrowserConnection.whenConnected {
            val currentMediaId = mediaBrowserConnection.currentPodCast.value
            val mediaController = mediaBrowserConnection.transportControls
            val playBackState = mediaBrowserConnection.playbackState.value
            // For example, if the session is PAUSED on clip "a" and "a" is requested, the resume
            // branch runs. A request for "b", or any request while stopped, goes to
            // playFromMediaId instead.
            if ((playBackState?.state == PlaybackStateCompat.STATE_BUFFERING
                            || playBackState?.state == PlaybackStateCompat.STATE_PLAYING
                            || playBackState?.state == PlaybackStateCompat.STATE_PAUSED)
                    && mediaId == currentMediaId?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
                // Same clip already loaded: only resume when the session allows playing
                val control = mediaBrowserConnection.playbackState.value
                control?.let {
                    // Resumes when PLAY is advertised, or when PLAY_PAUSE is advertised and the
                    // state is paused. Otherwise nothing happens.
                    if (it.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                            || (it.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                                    && it.state == PlaybackStateCompat.STATE_PAUSED)) {
                        mediaController.play()
                    }
                }
            } else {
                mediaController.playFromMediaId(mediaId, null)
            }
        }
    }

    fun playPlaylist(mediaId: String) {
        // Unsubscribing first keeps the shared callback from also receiving children of the old
        // playlist.
        playistId?.let {
            mediaBrowserConnection.unsubscribe(it, playlistSubscriptionCallback)
        }
        mediaBrowserConnection.whenConnected {

            mediaBrowserConnection.sendCustomAction("be.pellatix.podcast.service.MCPP_REFRESH_PLAYLIST", Bundle().apply {
                putString("be.pellatix.podcast.service.MCPP_MEDIA_ID", mediaId)
            }, null)

            mediaBrowserConnection.subscribe(mediaId,
                Bundle().apply {
                    // The media type is passed as an enum ordinal, so reordering MediaType changes
                    // what the receiver reads.
                    putInt("be.pellatix.podcast.service.MEDIA_TYPE", MediaType.TYPE_PLAYLIST.ordinal)
                }, playlistSubscriptionCallback)
        }
        // This is recorded immediately, even before the connection is ready, so a later call or
        // onCleared can still unsubscribe it.
        playistId = mediaId
    }

    private val playlistSubscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: MutableList<MediaBrowserCompat.MediaItem>, options: Bundle) {
            GlobalScope.launch(Dispatchers.IO) {

                // Every existing queue item is removed before the children are added in their
                // loaded order. A null controller skips both steps.
                mediaBrowserConnection.mediaControllerCompat?.queue?.forEach { mediaBrowserConnection.mediaControllerCompat?.removeQueueItem(it.description) }
                for (item in children) {
                    mediaBrowserConnection.mediaControllerCompat?.addQueueItem(item.description)
                }
                // An empty list yields null, so nothing is played.
                val first = children.takeIf { it.size >= 1 }?.first()
                first?.mediaId?.let { playClipId(it) }
            }
        }
    }

    /**
     * Releases the playlist subscription. playistId is not reset.
     */
    fun onCleared() {
        playistId?.let {
            mediaBrowserConnection.unsubscribe(it, playlistSubscriptionCallback)
        }
    }
}
