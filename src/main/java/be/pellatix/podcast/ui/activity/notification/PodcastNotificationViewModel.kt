/*
 * Holds the media browser connection for the notification activity and copies its playback state
 * into a local LiveData. A view model has no lifecycle owner, so the observer is registered with
 * observeForever in init and must be removed in onCleared. onCleared also disconnects the
 * connection, so the connection lives only as long as this view model.
 */
package be.pellatix.podcast.ui.activity.notification

import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.ui.base.viewmodel.BaseViewModel

class PodcastNotificationViewModel(
    val mediaBrowserConnection: MediaBrowserConnection)
    : BaseViewModel() {

    // LiveData
    private val _playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        // Starts as EMPTY_PLAYBACK_STATE, so a reader sees a state before the first update
        // arrives.
        value = EMPTY_PLAYBACK_STATE
    }

    /**
     * Posts the current [PlaybackStateCompat], falling back to [EMPTY_PLAYBACK_STATE].
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        val playbackState = it ?: EMPTY_PLAYBACK_STATE
        // postValue hands the value over to the main thread, whatever thread this runs on.
        _playbackState.postValue(playbackState)
    }

    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
    }

    override fun onCleared() {
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.disconnect()
    }

    class Factory(private val connection: MediaBrowserConnection) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T
                = PodcastNotificationViewModel(connection) as T
    }
}
