/*
 * Exposes the media browser connection's playback state and current item as LiveData for a podcast
 * dialog, and starts playback of a playlist or clip through the controller. Two observers are
 * registered with observeForever in init. They feed the private fields, whose setters post each
 * value to its matching LiveData. onCleared unregisters both observers before disconnecting the
 * connection.
 */
package be.pellatix.podcast.ui.dialog

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.model.PodcastType
import be.pellatix.podcast.player.PodcastPlaybackController
import be.pellatix.podcast.ui.base.viewmodel.BaseViewModel

class PodcastDialogViewModel(
    private val mediaBrowserConnection: MediaBrowserConnection,
    private val podcastController: PodcastPlaybackController,
) : BaseViewModel() {
    /**
     * Each private setter mirrors its value into the paired LiveData with postValue, so
     * assignments from any thread reach observers on the main thread.
     */
    private var posterUrl: String = ""
        private set(value) {
            field = value
            posterUrlLiveData.postValue(value)
        }
    val posterUrlLiveData = MutableLiveData<String>()

    private var title: String = ""
        private set(value) {
            field = value
            titleLiveData.postValue(value)
        }

    val titleLiveData = MutableLiveData<String>()

    private var thumbnail: String = ""
        private set(value) {
            field = value
            thumbnailLiveData.postValue(value)
        }

    val thumbnailLiveData = MutableLiveData<String>()

    private var subtitle: String = ""
        private set(value) {
            field = value
            subtitleLiveData.postValue(value)
        }

    val subtitleLiveData = MutableLiveData<String>()

    private var metadata: MediaMetadataCompat? = null
        set(value) {
            field = value
            metadataLiveData.postValue(value)
        }

    val metadataLiveData = MutableLiveData<MediaMetadataCompat>()

    /**
     * Seeded with EMPTY_PLAYBACK_STATE so observers get a non-null state before the connection
     * reports one.
     */
    private val _playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        value = EMPTY_PLAYBACK_STATE
    }
    val playbackState: LiveData<PlaybackStateCompat>
        get() = _playbackState

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        // A null state from the connection becomes EMPTY_PLAYBACK_STATE, so playbackState never
        // emits null from here.
        val playbackState = it ?: EMPTY_PLAYBACK_STATE
        _playbackState.postValue(playbackState)
    }

    private val metadataObserver = Observer<MediaMetadataCompat> {
        val metadata = it ?: NOTHING_PLAYING
        // Metadata without a media ID is ignored, leaving the previous poster, title, thumbnail,
        // subtitle and metadata unchanged.
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            posterUrl =
                metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri().toString()
            // A missing title or artist becomes an empty string rather than null.
            title = metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE) ?: ""
            thumbnail = metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI).toUri()
                .toString()
            subtitle = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST) ?: ""
            // Assigned last, so metadataLiveData is posted after the four string fields.
            this.metadata = metadata
        }
    }

    fun getMediaBrowserConnection(): MediaBrowserConnection {
        return mediaBrowserConnection
    }

    init {
        // observeForever has no lifecycle owner, so these observers stay registered until
        // onCleared removes them.
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(metadataObserver)
    }

    override fun onCleared() {
        podcastController.onCleared()
        // Observers are removed before disconnect, so they receive nothing after the view model is
        // cleared.
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(metadataObserver)
        mediaBrowserConnection.disconnect()
    }

    fun setPodcastInfo(info: PodcastInfo) {
        // A null id returns early, and any type other than PLAYLIST or CLIP starts nothing.
        val podcastId = info.id ?: return
        when (info.type) {
            PodcastType.PLAYLIST -> podcastController.playPlaylist(podcastId)
            PodcastType.CLIP -> podcastController.playClipId(podcastId)
            else -> {
                // skip
            }
        }
    }

    class Factory(
        private val connection: MediaBrowserConnection,
        private val podcastPlaybackController: PodcastPlaybackController,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a PodcastDialogViewModel for any requested class, wired to the connection and
            // controller given to the factory.
            return PodcastDialogViewModel(connection, podcastPlaybackController) as T
        }
    }
}
