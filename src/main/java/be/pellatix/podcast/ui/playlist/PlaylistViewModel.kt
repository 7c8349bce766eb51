/*
 * Holds one playlist's clips for display and keeps their play or pause icons in step with the
 * connection's playback state and current item. On creation it subscribes to the playlist id and
 * starts observing the playback state and current podcast without a lifecycle; onCleared removes
 * those same observers and subscriptions, so the two must stay paired. When children arrive, the
 * controller's queue is emptied and refilled from them on an IO coroutine, and the list is posted
 * as ClipMediaData. Clicks either toggle play and pause on the current item or start another by
 * media id.
 */
package be.pellatix.podcast.ui.playlist

import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.R
import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.service.MediaType
import be.pellatix.podcast.ui.base.ClipMediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PlaylistViewModel internal constructor(
    private val playlistId: String,
    private val mediaBrowserConnection: MediaBrowserConnection
) : ViewModel() {

    /**
     * Written from the IO coroutine with postValue and from updateState, on the main thread, with
     * value.
     */
    protected val _mediaItems = MutableLiveData<List<ClipMediaData>>()
    val mediaItems: LiveData<List<ClipMediaData>> = _mediaItems

    private val playistSubscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaBrowserCompat.MediaItem>,
            options: Bundle
        ) {
            GlobalScope.launch(Dispatchers.IO) {
            }
        }
    }

    /**
     * Each delivery replaces the whole controller queue. Every existing item is removed first,
     * then each child is added while it is mapped, so the queue follows the list order. Every item
     * starts with playbackRes 0, meaning no icon until updateState runs.
     */
    private val subscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaBrowserCompat.MediaItem>,
            options: Bundle
        ) {
            GlobalScope.launch(Dispatchers.IO) {
                mediaBrowserConnection.mediaControllerCompat?.let { controller ->
                    controller.queue?.forEach { controller.removeQueueItem(it.description) }
                }
                _mediaItems.postValue(children.map { mediaItem ->
                    mediaBrowserConnection.mediaControllerCompat?.addQueueItem(mediaItem.description)
                    ClipMediaData(
                        mediaItem.mediaId!!,
                        "${mediaItem.description.title}",
                        (mediaItem.description.subtitle ?: "").toString(),
                        "${mediaItem.description.iconUri}",
                        0
                    )
                })
            }
        }
    }

    /**
     * Null values fall back to the empty defaults. Icons are updated only when the metadata
     * carries a media id; otherwise the current icons are left as they are.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        val playbackState = it ?: EMPTY_PLAYBACK_STATE
        val metadata = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(playbackState, metadata)
        }
    }

    /**
     * Same rule as the playback observer, but triggered by a change of current item, and it reads
     * the latest playback state.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        val playbackState: PlaybackStateCompat =
            mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        val metadata = it ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(playbackState, metadata)
        }
    }

    /**
     * Builds the model from the given id and connection whatever modelClass is asked for. The cast
     * is unchecked, and PlaylistView requests PlaylistViewModel::class.java.
     */
    class Factory(
        private val mediaId: String,
        private val mediaSessionConnection: MediaBrowserConnection
    ) :
        ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            PlaylistViewModel(mediaId, mediaSessionConnection) as T
    }

    init {
        // A blank id skips every subscription and observer.
        if (playlistId.isNotBlank()) {
            val options = Bundle().apply {
                // The options bundle carries the ordinal of TYPE_PLAYLIST under the media-type
                // key.
                putInt("be.pellatix.podcast.service.MEDIA_TYPE", MediaType.TYPE_PLAYLIST.ordinal)
            }
            mediaBrowserConnection.subscribe(playlistId, options, subscriptionCallback)
            mediaBrowserConnection.subscribe(playlistId, playistSubscriptionCallback)

            // observeForever has no lifecycle owner, so these observers stay registered until
            // onCleared removes them.
            mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
            mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        }
    }

    /**
     * Removal uses the same observer and callback instances that init registered.
     */
    override fun onCleared() {
        super.onCleared()
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.unsubscribe(playlistId, subscriptionCallback)
        mediaBrowserConnection.unsubscribe(playlistId, playistSubscriptionCallback)
    }

    /**
     * Please notice, that we set `_mediaItems.value` directly, since the observers calling this
     * run on the main thread.
     *
     * Executed automatically when [MediaBrowserConnection.playbackState] or
     * [MediaBrowserConnection.currentPodCast] changes.
     */
    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {
        // Buffering and playing both show the pause icon, since a tap would pause, and any other
        // state shows play. For example, with items a, b and c, a current id of b and a playing
        // state, b gets ic_pause_white and a and c get 0.
        val updatedState =
            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) R.drawable.ic_pause_white else R.drawable.ic_play_white
        // Only the item matching the current media id gets an icon and all others get 0. If no
        // list has been delivered yet, an empty list is set.
        _mediaItems.value = mediaItems.value?.map {
            it.copy(
                playbackRes = if (it.mediaId == mediaMetadata.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                    )
                ) updatedState else 0
            )
        } ?: emptyList()
    }

    fun onClipMediaItemClicked(clipMediaData: ClipMediaData) {
        // Tapping the current item toggles it: it pauses while buffering or playing and plays
        // otherwise, including when no playback state is known yet. Tapping any other item starts
        // it by media id with no extras.
        if (clipMediaData.mediaId == mediaBrowserConnection.currentPodCast
                .value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        ) {
            val playbackState = mediaBrowserConnection.playbackState.value

            if (playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING)
            )
                mediaBrowserConnection.transportControls.pause()
            else {
                mediaBrowserConnection.transportControls.play()
            }
        } else {
            mediaBrowserConnection.transportControls.playFromMediaId(clipMediaData.mediaId, null)
        }
    }
}
