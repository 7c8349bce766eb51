/*
 * Turns the media browser connection's LiveData into state for the queue screen: the title,
 * subtitle and image URL of the current item, and the part of the queue after the current index.
 * Four observers are registered with observeForever in init and removed in onCleared, which also
 * disconnects the connection. originalQueue keeps the full queue while _queue holds only the shown
 * tail, so the queue observer, the index observer and play all slice from originalQueue. play maps
 * a tapped position back to a full-queue index before asking the transport controls to skip.
 */
package be.pellatix.podcast.ui.activity.queue.fragment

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
import be.pellatix.podcast.extensions.toUri
import be.pellatix.podcast.livedata.DistinctMutableLiveData

class QueueFragmentViewModel(private val mediaBrowserConnection: MediaBrowserConnection) : ViewModel() {

    // LiveData
    private val _playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        value = EMPTY_PLAYBACK_STATE
    }

    private val _nowPlaying = MutableLiveData<MediaMetadataCompat>().apply {
        value = NOTHING_PLAYING
    }

    private val _title = DistinctMutableLiveData<String>()
    private val _subTitle = MutableLiveData<String>()
    private val _imageUrl = DistinctMutableLiveData<String>()

    private val _queue = MutableLiveData<MutableList<MediaSessionCompat.QueueItem>>()
    private val _queueIndex = MutableLiveData<Int>()

    /**
     * The full queue as last received. Each queue update replaces it instead of editing it, so the
     * subList views posted from it keep reading the list they were cut from.
     */
    private var originalQueue: MutableList<MediaSessionCompat.QueueItem> = arrayListOf()

    val title: LiveData<String>
        get() = _title

    val subTitle: LiveData<String>
        get() = _subTitle

    val imageUrl: LiveData<String>
        get() = _imageUrl

    val queue: LiveData<MutableList<MediaSessionCompat.QueueItem>>
        get() = _queue

    /**
     * Creates this [ViewModel] with the given [MediaBrowserConnection].
     */
    class Factory(
        private val connection: MediaBrowserConnection) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return QueueFragmentViewModel(connection) as T
        }
    }

    /**
     * Posts the current [PlaybackStateCompat] and updates the displayed metadata
     * when something is playing.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        val playbackState = it ?: EMPTY_PLAYBACK_STATE
        _playbackState.postValue(playbackState)
        // Each of these two observers reads the other LiveData's current value. Whichever one
        // fires, updateState gets the newest metadata and state together. Metadata without a media
        // ID leaves the shown text and image as they were.
        val metadata = mediaBrowserConnection.currentPodCast.value ?: NOTHING_PLAYING
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(metadata, playbackState)
        }
    }

    /**
     * Posts the current [MediaMetadataCompat] and updates the displayed metadata
     * when something is playing.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        val playbackState = mediaBrowserConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        val metadata = it ?: NOTHING_PLAYING
        _nowPlaying.postValue(metadata)

        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            updateState(metadata, playbackState)
        }
    }

    /**
     * Stores the full queue and posts the items after the current queue index.
     */
    private val queueObserver = Observer<List<MediaSessionCompat.QueueItem>> {
        // A null list is stored as an empty one. The slice below uses the index last stored by
        // queueIndexObserver.
        originalQueue = it?.toMutableList() ?: arrayListOf()
        // With index 0 or no index the whole queue is posted; otherwise only the items after it.
        // Example: index 2 in a 5-item queue posts items 3 and 4. The index must be below the
        // queue size; otherwise an empty list is posted.
        if (_queueIndex.value ?: 0 > 0) {
            _queue.postValue(originalQueue.subList(minOf((_queueIndex.value ?: 0) + 1, originalQueue.size),
                originalQueue.size))
        } else {
            _queue.postValue(it.toMutableList())
        }
    }

    /**
     * Stores the queue index and posts the items after it.
     */
    private val queueIndexObserver = Observer<Int> {
        // Uses setValue so the slice below, and any later queue update, read the new index at
        // once. An index of 0 or less posts nothing and leaves the list shown before. Example:
        // with 5 items and index 3, subList(4, 5) shows only item 4; index 9 clamps to subList(5,
        // 5), an empty list.
        _queueIndex.value = it
        if (_queueIndex.value ?: 0 > 0) {
            _queue.postValue(originalQueue.subList(minOf((_queueIndex.value ?: 0) + 1, originalQueue.size),
                originalQueue.size))
        }
    }

    /**
     * Must stay below the observer properties. Kotlin runs initializers in order, and the
     * observers would still be null if registered earlier.
     */
    init {
        mediaBrowserConnection.playbackState.observeForever(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.observeForever(mediaMetadataObserver)
        mediaBrowserConnection.queue.observeForever(queueObserver)
        mediaBrowserConnection.queueIndex.observeForever(queueIndexObserver)
    }

    private fun updateState(mediaMetadata: MediaMetadataCompat,
        playbackState: PlaybackStateCompat) {
        _title.postValue(mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE))
        _subTitle.postValue(
            mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
        _imageUrl.postValue(
            mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI).toUri().toString())
    }

    /**
     * Stops observing the [MediaBrowserConnection] and disconnects it.
     */
    override fun onCleared() {
        super.onCleared()
        mediaBrowserConnection.playbackState.removeObserver(playbackStateObserver)
        mediaBrowserConnection.currentPodCast.removeObserver(mediaMetadataObserver)
        mediaBrowserConnection.queue.removeObserver(queueObserver)
        mediaBrowserConnection.queueIndex.removeObserver(queueIndexObserver)
        mediaBrowserConnection.disconnect()
    }

    fun play(item: MediaSessionCompat.QueueItem, position: Int) {
        _queue.value?.let {
            it[position]?.let {
                // Maps the tapped position in the shown tail back to the item's index in the full
                // queue. Example: a full queue a,b,c,d,e with index 1 shows c,d,e. Tapping
                // position 1 picks d, so newIndex is 3, the list becomes e alone and the controls
                // skip to 3.
                val newIndex = originalQueue.indexOf(it)
                // Set right away so a queue update that arrives before the posted slice uses this
                // index.
                _queueIndex.value = newIndex
                _queue.postValue(originalQueue.subList(newIndex + 1, originalQueue.size))
                mediaBrowserConnection.transportControls.skipToQueueItem(
                    newIndex.toLong())
            }
        }
    }
}
