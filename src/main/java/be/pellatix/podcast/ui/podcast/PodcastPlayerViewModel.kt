/*
 * Mirrors a media browser connection's playback state, current item metadata and queue into
 * LiveData for a player screen, and turns a requested media id into play or resume commands. Three
 * observers are registered with observeForever at construction and removed in onCleared. The state
 * and metadata observers each read the other source's latest value, so a change to either one
 * recomputes title, subtitle, artwork, chapters, playlist and loading. All values are posted, so
 * they reach observers on the main thread some time after each update. The nested Factory passes
 * the connection in when a view model provider creates the instance.
 */
package be.pellatix.podcast.ui.podcast

import android.graphics.Color
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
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
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.livedata.DistinctMutableLiveData
import be.pellatix.podcast.model.Chapter
import be.pellatix.podcast.ui.playlist.PlaylistView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PodcastPlayerViewModel(val mediaBrowserConnection: MediaBrowserConnection) :
    ViewModel() {

    /**
     * Seeded with EMPTY_PLAYBACK_STATE so observers see a non-null state before the connection
     * reports one.
     */
    private val _playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        value = EMPTY_PLAYBACK_STATE
    }
    private val _queue = MutableLiveData<MutableList<MediaSessionCompat.QueueItem>>()
    private val _title = DistinctMutableLiveData<String>()
    private val _subTitle = MutableLiveData<String>()
    private val _imageUrl = DistinctMutableLiveData<String>()
    private val _posterUrl = DistinctMutableLiveData<String>()
    private val _playlistId = DistinctMutableLiveData<String>()
    private val _chapters = DistinctMutableLiveData<List<Chapter>>().apply { value = emptyList() }
    /**
     * Starts true so the loader is visible until the first updateState call posts the real
     * buffering flag.
     */
    private val _isLoading = DistinctMutableLiveData<Boolean>().apply { value = true }

    val loaderVisibility: LiveData<Int> =
        _isLoading.map { isLoading -> if (isLoading) View.VISIBLE else View.GONE }

    val onPlaylistClickListener = object : PlaylistView.OnItemClickListener {
    }


    val playbackState: LiveData<PlaybackStateCompat> = _playbackState

    val queue: LiveData<MutableList<MediaSessionCompat.QueueItem>> = _queue

    val title: LiveData<String> = _title
    val subTitle: LiveData<String> = _subTitle
    val imageUrl: LiveData<String> = _imageUrl
    val posterUrl: LiveData<String> = _posterUrl
    val playlistId: LiveData<String> = _playlistId

    val backgroundColor: Int = Color.BLACK

    /**
     * Falls back to NOTHING_PLAYING when the connection has no metadata yet. updateState runs only
     * when that metadata carries a media id; otherwise the title, artwork and other fields keep
     * their last posted values.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        val playbackState = it ?: EMPTY_PLAYBACK_STATE
        _playbackState.postValue(playbackState)
        val mediaMetadata = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING
        if (mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(mediaMetadata, playbackState)
        }
    }

    /**
     * Same work as the state observer, but triggered by a metadata change and reading the
     * connection's latest playback state.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { mediaMetadata ->
        val playbackState = mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        _playbackState.postValue(playbackState)
        val metadata = mediaMetadata ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(metadata, playbackState)
        }
    }

    private val queueObserver = Observer<List<MediaSessionCompat.QueueItem>> {
        // toMutableList builds a new list, so edits made through the exposed queue do not touch
        // the connection's list.
        _queue.postValue(it.toMutableList())
    }

    /**
     * observeForever must be called on the main thread, so this view model has to be created
     * there.
     */
    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        mediaBrowserConnection.queue.observeForever(queueObserver)
    }

    /**
     * Since we use [LiveData.observeForever] in the init block, we want
     * to call [LiveData.removeObserver] here to prevent leaking resources when the [ViewModel]
     * is no longer in use.
     */
    override fun onCleared() {
        super.onCleared()

        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.queue.removeObserver(queueObserver)
    }

    /**
     * Plays [mediaId] once connected; if it is already the prepared item, playback is resumed instead.
     */
    fun setMediaId(mediaId: String) {
        mediaBrowserConnection.whenConnected {
            val nowPlaying = mediaBrowserConnection.currentPodCast.value
            val transportControls = mediaBrowserConnection.transportControls
            val playbackState = mediaBrowserConnection.playbackState.value
            when {
                // Only buffering, playing or paused count as an active session. Any other state,
                // including a null one, starts mediaId from scratch.
                playbackState != null && (playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                        || playbackState.state == PlaybackStateCompat.STATE_PLAYING
                        || playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                    when (mediaId) {
                        nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) -> {
                            mediaBrowserConnection.playbackState.value?.let { playbackStateCompat ->
                                when {
                                    // Actions is a bit set. If ACTION_PLAY is set, play is sent.
                                    // If only ACTION_PLAY_PAUSE is set, play is sent only when
                                    // paused, so an item that is already playing keeps playing. If
                                    // neither is set, nothing is sent.
                                    playbackStateCompat.actions and PlaybackStateCompat.ACTION_PLAY != 0L -> transportControls.play()
                                    playbackStateCompat.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L -> if (playbackStateCompat.state == PlaybackStateCompat.STATE_PAUSED) {
                                        transportControls.play()
                                    }
                                }
                            }

                        }
                        else -> transportControls.playFromMediaId(mediaId, null)
                    }
                }
                else -> transportControls.playFromMediaId(mediaId, null)
            }
        }
    }

    private fun updateState(metadata: MediaMetadataCompat, playbackState: PlaybackStateCompat) {
        // The loader shows only while buffering. Playing, paused or stopped states all hide it.
        _isLoading.postValue(playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
        _title.postValue(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        _subTitle.postValue(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        _imageUrl.postValue(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI).toUri().toString())
        _posterUrl.postValue(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri().toString())

        // Chapters arrive as JSON under a custom metadata key. The TypeToken keeps the
        // List<Chapter> element type for Gson. A missing key yields an empty list, and malformed
        // JSON makes Gson throw out of the calling observer.
        _chapters.postValue(metadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_CHAPTERS")?.let {
            Gson().fromJson<List<Chapter>>(it, object : TypeToken<List<Chapter>>() {}.type)
        } ?: emptyList())
        val playlists: List<String> = metadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_PLAYLISTS")?.let {
            Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } ?: emptyList()
        // Only the first playlist id is posted. For example, ["a","b"] posts "a". An empty or
        // missing list leaves playlistId at its previous value.
        if (playlists.isNotEmpty()) {
            _playlistId.postValue((metadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_PLAYLISTS")?.let {
                Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
            } ?: emptyList()).first())
        }
    }


    /**
     * Ignores modelClass and always builds a PodcastPlayerViewModel. That is why the cast to T is
     * unchecked and the warning is suppressed.
     */
    class Factory(
        private val mediaSessionConnection: MediaBrowserConnection
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PodcastPlayerViewModel(mediaSessionConnection) as T
        }
    }
}
