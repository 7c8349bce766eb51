/*
 * Turns the media connection's playback state and current episode metadata into LiveData for a
 * mini player, and sends stop and volume commands back through its transport controls. Three
 * observers are registered forever in init and removed in onCleared. A change in either playback
 * state or metadata is paired with the latest value of the other stream. When the metadata carries
 * a media ID, updateState splits it into loading flag, podcast info, title, subtitle, artwork,
 * chapters and playlist fields. Otherwise only the playback state is republished and the other
 * fields keep their last values.
 */
package be.pellatix.podcast.ui.mini

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import be.pellatix.podcast.client.EMPTY_PLAYBACK_STATE
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.client.NOTHING_PLAYING
import be.pellatix.podcast.extensions.toPodcastInfo
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.livedata.DistinctMutableLiveData
import be.pellatix.podcast.model.Chapter
import be.pellatix.podcast.model.PodcastInfo

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlin.math.abs

class PodcastMiniPlayerViewModel(private val mediaBrowserConnection: MediaBrowserConnection) :
    ViewModel() {

    /**
     * Seeded with EMPTY_PLAYBACK_STATE so observers get a non-null state before the connection
     * reports one.
     */
    private val _playbackState = MutableLiveData<PlaybackStateCompat>().apply { value = EMPTY_PLAYBACK_STATE }
    private val _queue = MutableLiveData<List<MediaSessionCompat.QueueItem>>()
    private val _title = DistinctMutableLiveData<String>()

    private val _podcastInfo = MutableLiveData<PodcastInfo>()
    private val _subTitle = MutableLiveData<String>()
    private val _imageUrl = DistinctMutableLiveData<String>()
    private val _posterUrl = DistinctMutableLiveData<String>()
    private val _playlistId = DistinctMutableLiveData<String>()
    /**
     * Starts as an empty list, and updateState also falls back to an empty list when the chapters
     * key is absent, so observers never see a null list from this class.
     */
    private val _chapters = DistinctMutableLiveData<List<Chapter>>().apply { value = listOf() }
    /**
     * Stays true until the first updateState, which replaces it with whether the session is
     * buffering.
     */
    private val _isLoading = DistinctMutableLiveData<Boolean>().apply { value = true }

    val playbackState: LiveData<PlaybackStateCompat>
        get() = _playbackState

    val podcastInfo: LiveData<PodcastInfo>
        get() = _podcastInfo

    val imageUrl: LiveData<String>
        get() = _imageUrl

    val posterUrl: LiveData<String>
        get() = _posterUrl

    /**
     * Runs for each new playback state and reads the current metadata as it is now, using
     * NOTHING_PLAYING when there is none, so the derived fields track both streams.
     */
    private val playbackStateObserver = object : Observer<PlaybackStateCompat> {
        override fun onChanged(newState: PlaybackStateCompat) {
            val playbackState = newState ?: EMPTY_PLAYBACK_STATE
            // postValue may be called from any thread; the value is applied later on the main
            // thread, and only the last of several quick posts is delivered.
            _playbackState.postValue(playbackState)
            val currentPodcast = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING
            if (currentPodcast.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                updateState(currentPodcast, playbackState)
            }
        }
    }

    private fun updateState(
        mediaMetadata: MediaMetadataCompat,
        playbackState: PlaybackStateCompat
    ) {
        // Only STATE_BUFFERING counts as loading; for example, STATE_PLAYING or STATE_PAUSED posts
        // false.
        _isLoading.postValue(playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
        _podcastInfo.postValue(mediaMetadata.toPodcastInfo())
        _title.postValue(mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        _subTitle.postValue(mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ARTIST))
        _imageUrl.postValue(mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART_URI).toUri().toString())
        _posterUrl.postValue(
            mediaMetadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI).toUri()
                .toString()
        )
        // Chapters are stored as a JSON string under a custom metadata key. The TypeToken keeps
        // the generic List<Chapter> type so Gson builds Chapter objects, and a missing key gives
        // an empty list.
        _chapters.postValue((mediaMetadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_CHAPTERS")?.let { Gson().fromJson<List<Chapter>>(it, object : TypeToken<List<Chapter>>() {}.type) } ?: listOf()))
        // Playlist IDs come the same way, as a JSON array of strings; for example, ["a","b"]
        // publishes only "a", and an empty or absent list leaves the previous playlist ID in
        // place.
        val playlistsId: List<String> = mediaMetadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_PLAYLISTS")?.let{ Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) }?: listOf()
        if (playlistsId.isNotEmpty())
            _playlistId.postValue((mediaMetadata.getString("be.pellatix.podcast.extensions.mcpp.media.METADATA_KEY_MCPP_PLAYLISTS")?.let{ Gson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } ?: listOf()).first())

    }

    /**
     * Mirrors playbackStateObserver with the roles swapped: the new metadata is paired with the
     * latest playback state of the connection.
     */
    private val mediaMetadataObserver = object : Observer<MediaMetadataCompat?> {
        override fun onChanged(newMetadata: MediaMetadataCompat?) {
            val playbackState = mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
            _playbackState.postValue(playbackState)
            val metadata = newMetadata ?: NOTHING_PLAYING
            if (metadata.getString(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                updateState(metadata, playbackState)
            }
        }
    }

    /**
     * Forwards the queue unchanged.
     */
    private val queueObserver = object : Observer<List<MediaSessionCompat.QueueItem>> {
        override fun onChanged(queue: List<MediaSessionCompat.QueueItem>) {
            _queue.postValue(queue)
        }
    }


    /**
     * observeForever is used because a ViewModel has no lifecycle owner; each registration must be
     * matched by the removal in onCleared, or the connection keeps this ViewModel reachable.
     */
    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        mediaBrowserConnection.queue.observeForever(queueObserver)
    }


    override fun onCleared() {
        super.onCleared()

        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.queue.removeObserver(queueObserver)
    }

    fun invokeStop() {
        mediaBrowserConnection.transportControls.stop()
    }


    /**
     * Starts far outside 0..100, so the first call always differs by at least 100 and always sends
     * a volume.
     */
    private var previousAlpha = -100
    fun setVolumeFromAlpha(alpha: Float) {
        // Alpha is scaled to whole percent and truncated, so 0.457 becomes 45.
        val alphaAsInt = (alpha * 100).toInt()
        // With a previous value of 40, a new 50 is skipped because the difference is 10, while 55
        // is sent and becomes the new reference. 0 and 100 are always sent so the ends of the
        // range are reached. The unrounded float alpha is what goes out as the volume.
        if (abs(alphaAsInt - previousAlpha) >= 15 || alphaAsInt == 0 || alphaAsInt == 100) {
            // only set the volume if it is meaningful
            previousAlpha = alphaAsInt
            mediaBrowserConnection.transportControls.sendCustomAction(
                "be.pellatix.podcast.service.SET_VOLUME",
                Bundle().run {
                    putFloat("be.pellatix.podcast.service.VOLUME", alpha)
                    this
                }
            )
        }
    }

    /**
     * Ignores modelClass and always builds a PodcastMiniPlayerViewModel, hence the unchecked cast.
     */
    class Factory(
        private val mediaSessionConnection: MediaBrowserConnection
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            PodcastMiniPlayerViewModel(
                mediaSessionConnection
            ) as T
    }
}
