/*
 * Holds the state for the picture-in-picture view: a loading flag, artwork URL, playback state and
 * audio session ID fed from the media connection. Four observers are registered forever in init
 * and removed in onCleared. Playback state and metadata changes are each paired with the latest
 * value of the other stream; updateState runs only when the metadata has a media ID, but
 * _playbackState is set either way. A connection observer refreshes the cached transport controls
 * each time the connection reports true.
 */
package be.pellatix.podcast.ui.pip

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.extensions.toUri

class PipViewModel(private val mediaBrowserConnection: MediaBrowserConnection) : ViewModel() {

    /**
     * Assigned only when isConnected reports true; until then reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var transportControls: MediaControllerCompat.TransportControls
    private val _imageUrl = MutableLiveData<String>().apply { value = "" }
    private val _isLoading = MutableLiveData<Boolean>().apply { value = true }
    private var _playbackState = MutableLiveData<PlaybackStateCompat>()
    /**
     * Starts at 0 and afterwards takes each session ID the connection reports.
     */
    private var _audioSessionId = MutableLiveData<Int>().apply { value = 0 }

    /**
     * Sets _playbackState with value, not postValue, so it takes effect immediately and must run
     * on the main thread, as forever observers are called.
     */
    private val mediaMetadataObserver = object : Observer<MediaMetadataCompat?> {
        override fun onChanged(newMetadata: MediaMetadataCompat?) {
            val playbackState = mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
            val metadata = newMetadata ?: NOTHING_PLAYING
            if (metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                updateState(playbackState, metadata)
            }
            _playbackState.value = playbackState
        }
    }
    private val playbackStateObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(newState: PlaybackStateCompat) {
            val playbackState = newState ?: EMPTY_PLAYBACK_STATE
            val metadata = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING
            if (metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                updateState(playbackState, metadata)
            }
            _playbackState.value = playbackState
        }
    }

    private val connectedObserver = object : Observer<Boolean> {
        override fun onChanged(connected: Boolean) {
            // Runs for each true report, so a reconnect replaces the transport controls with the
            // connection's current ones.
            if (connected != false) {
                transportControls = mediaBrowserConnection.transportControls
            }
        }
    }

    private val audioSessionObserver = object : Observer<Int> {
        override fun onChanged(sessionId: Int) {
            sessionId?.let{id ->
                _audioSessionId.postValue(id)}
        }
    }

    /**
     * Ignores modelClass and always builds a PipViewModel.
     */
    class Factory(
        private val mediaSessionConnection: MediaBrowserConnection
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            PipViewModel(
                mediaSessionConnection
            ) as T
    }


    /**
     * Each forever observer here has a matching removal in onCleared; adding one without removing
     * it would keep this ViewModel referenced by the connection.
     */
    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        mediaBrowserConnection.isConnected.observeForever(connectedObserver)
        mediaBrowserConnection.audioSessionId.observeForever(audioSessionObserver)
    }

    private fun updateState(
        playbackState: PlaybackStateCompat,
        mediaMetadata: MediaMetadataCompat
    ) {
        // Loading is true only while the session is buffering.
        _isLoading.postValue(playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
        // Uses the artwork URI, passed through the toUri extension and turned back into a string.
        _imageUrl.postValue(mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART_URI)
            .toUri().toString())
    }

    override fun onCleared() {
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.isConnected.removeObserver(connectedObserver)
        mediaBrowserConnection.audioSessionId.removeObserver(audioSessionObserver)
    }

}
