/*
 * Holds the main activity's playback and picture-in-picture state for its views, and passes play
 * and stop requests on. Playback state from the MediaBrowserConnection is mirrored into its own
 * LiveData by an observer that is registered at construction and removed in onCleared. A PiP flag
 * feeds two mapped visibilities that are always opposite to each other.
 */
package be.pellatix.podcast.ui.activity.main

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.model.PodcastType
import be.pellatix.podcast.player.PodcastPlaybackController
import be.pellatix.podcast.ui.base.viewmodel.BaseViewModel

class PodcastActivityViewModel(
    val mediaBrowserConnection: MediaBrowserConnection,
    private val podcastController: PodcastPlaybackController
) : BaseViewModel() {

    private val _isInPipMode = MutableLiveData(false)

    /**
     * Starts at EMPTY_PLAYBACK_STATE, so observers get a non-null value before the connection
     * reports one.
     */
    private val _playbackState = MutableLiveData<PlaybackStateCompat>(EMPTY_PLAYBACK_STATE)
    val playbackState: LiveData<PlaybackStateCompat>
        get() = _playbackState

    /**
     * If the PiP flag is true, this gives VISIBLE and the player gets GONE; if false, it is the
     * reverse.
     */
    val pipVisibility: LiveData<Int> = _isInPipMode.map { if (it == true) View.VISIBLE else View.GONE }
    val playerVisibility: LiveData<Int> = _isInPipMode.map { if (it == true) View.GONE else View.VISIBLE }

    // Forwards connection state, falling back to the empty state when none is known
    private val playbackStateObserver = Observer<PlaybackStateCompat> { state ->
        _playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
    }

    init {
        // observeForever takes no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
    }

    override fun onCleared() {
        podcastController.onCleared()
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.disconnect()
    }

    fun setPodcastInfo(info: PodcastInfo) {
        // An info without an id does nothing, and PROGRAM and UNKNOWN start no playback.
        info.id?.let { id ->
            when (info.type) {
                PodcastType.CLIP -> podcastController.playClipId(id)
                PodcastType.PLAYLIST -> podcastController.playPlaylist(id)
                PodcastType.PROGRAM -> Unit
                PodcastType.UNKNOWN -> Unit
            }
        }
    }

    fun pipModeChanged(pipMode: Boolean) {
        // postValue allows calls from any thread; if several posts come quickly, only the last one
        // reaches the visibilities.
        _isInPipMode.postValue(pipMode)
    }

    fun stopPlayback() {
        mediaBrowserConnection.transportControls.stop()
    }

    class Factory(
        private val connection: MediaBrowserConnection,
        private val podcastPlaybackController: PodcastPlaybackController
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PodcastActivityViewModel(connection, podcastPlaybackController) as T
        }
    }
}
