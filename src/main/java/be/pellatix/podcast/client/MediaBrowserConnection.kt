/*
 * Connects to a media browser service as soon as it is constructed and exposes the session's state
 * as LiveData. When the service connects, it builds a MediaControllerCompat from the session
 * token, seeds the LiveData from that controller, runs every action queued through whenConnected,
 * and subscribes to the browser root. From then on, MediaControllerCallback posts metadata,
 * playback state, queue, queue index and audio session changes, and root children reach the
 * overridable onChildrenLoaded hook. The controller exists only after the first successful
 * connect, so transportControls should be used from inside whenConnected.
 */
package be.pellatix.podcast.client

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Substituted whenever the session reports a null playback state, so observers never receive null.
 */
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()
/**
 * Substituted for null metadata, with a zero duration, so observers of currentPodCast never
 * receive null.
 */
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()

@Suppress("PropertyName")
open class MediaBrowserConnection(
    val context: Context,
    private val componentName: ComponentName
) {
    // The initial values go through postValue, so they arrive later on the main thread, and
    // reading value right after construction can still give null.
    private val _queueIndex = MutableLiveData<Int>()
        .apply { postValue(0) }
    private val _isConnected = MutableLiveData<Boolean>()
        .apply { postValue(false) }
    private val _playbackState = MutableLiveData<PlaybackStateCompat>()
        .apply { postValue(EMPTY_PLAYBACK_STATE) }
    private val _currentPodCast = MutableLiveData<MediaMetadataCompat>()
        .apply { postValue(NOTHING_PLAYING) }
    // These two have no initial value. Observers get nothing until connection, and _audioSessionId
    // stays unset if the session extras never carry the audio session key.
    private val _queue = MutableLiveData<List<MediaSessionCompat.QueueItem>>()
    private val _audioSessionId = MutableLiveData<Int>()
    // The callback fields must be declared before mediaBrowser, because Kotlin initializes
    // properties in declaration order and mediaBrowser's initializer passes the connection
    // callback.
    private val mediaBrowserConnectionCallback = MediaBrowserConnectionCallback()
    private val mediaBrowserSubscriptionCallback = MediaBrowserSubscriptionCallback()
    private val mediaControllerCallback = MediaControllerCallback()
    private val mediaBrowser = MediaBrowserCompat(
        context,
        componentName,
        mediaBrowserConnectionCallback,
        null
    ).apply { connect() }
    // This list also serves as the lock that guards connectedNow.
    private val onConnectedListeners = mutableListOf<() -> Unit>()
    private var connectedNow = false
    var mediaControllerCompat: MediaControllerCompat? = null

    private fun setConnected(connected: Boolean) {
        synchronized(onConnectedListeners) {
            // The flag is set before the listeners run, so a listener that calls whenConnected
            // runs at once instead of adding to the list while it is being iterated, which would
            // throw ConcurrentModificationException.
            connectedNow = connected
            if (connected) {
                for (listener in onConnectedListeners) {
                    listener()
                }
                // Each queued action runs at most once. After a disconnect, new actions queue up
                // again until the next connect.
                onConnectedListeners.clear()
            }
        }
        _isConnected.postValue(connected)
    }

    // Checks the connection state under the same lock that setConnected uses. Always
    // returns true.
    fun whenConnected(performAction: () -> Unit): Boolean {
        synchronized(onConnectedListeners) {
            if (connectedNow) {
                // The action runs synchronously on the caller's thread while the lock is held.
                performAction()
            } else {
                onConnectedListeners += performAction
            }
        }
        return true
    }

    val queueIndex: LiveData<Int>
        get() = _queueIndex

    val isConnected: LiveData<Boolean>
        get() = _isConnected

    val playbackState: LiveData<PlaybackStateCompat>
        get() = _playbackState

    val currentPodCast: LiveData<MediaMetadataCompat>
        get() = _currentPodCast

    val queue: LiveData<List<MediaSessionCompat.QueueItem>>
        get() = _queue

    val audioSessionId: LiveData<Int>
        get() = _audioSessionId

    fun subscribe(
        parentId: String,
        callback: MediaBrowserCompat.SubscriptionCallback
    ) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun sendCustomAction(
        action: String,
        extras: Bundle?,
        callback: MediaBrowserCompat.CustomActionCallback?
    ) {
        mediaBrowser.sendCustomAction(action, extras, callback)
    }

    fun subscribe(parentId: String, bundle: Bundle, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, bundle, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    fun disconnect() {
        mediaBrowser.disconnect()
    }

    // Throws until the first successful onConnected. The reference is not cleared on suspension,
    // so afterwards it still returns the old controller's controls.
    val transportControls: MediaControllerCompat.TransportControls
        get() {
            val mediaController = mediaControllerCompat
                ?: throw IllegalStateException("MediaController is null!")
            return mediaController.transportControls
        }

    // Falls back to 0 when there is no controller or no playback state. The value is the position
    // at the last state update and is not advanced for elapsed time.
    val position: Long
        get() = mediaControllerCompat?.playbackState?.position ?: 0

    // Does nothing by default. Subclasses override it to receive the root children.
    protected open fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
    }

    inner class MediaBrowserConnectionCallback : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            try {
                // The callback is registered before the values are seeded, so a change that lands
                // in between may be reported twice but cannot be missed. The seeding uses
                // setValue, which LiveData permits only on the main thread.
                mediaControllerCompat = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                    registerCallback(mediaControllerCallback)
                }
                mediaControllerCompat?.run {
                    _currentPodCast.value = metadata ?: NOTHING_PLAYING
                    _playbackState.value = playbackState ?: EMPTY_PLAYBACK_STATE
                    _queue.value = queue
                    extras?.let {
                        if (it.containsKey("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION")) {
                            _audioSessionId.value = it.getInt("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION")
                        }
                    }
                }

                // Reached only if the controller was built. A RemoteException skips it, which
                // leaves queued actions pending while the root subscription below still runs.
                setConnected(true)
            } catch (ignored: RemoteException) {
            }

            // Root children are delivered through MediaBrowserSubscriptionCallback to
            // onChildrenLoaded.
            mediaBrowser.subscribe(mediaBrowser.root, mediaBrowserSubscriptionCallback)
        }

        override fun onConnectionSuspended() {
            // This stops controller updates and marks the connection as down, but
            // mediaControllerCompat keeps its old reference.
            mediaControllerCompat?.unregisterCallback(mediaControllerCallback)
            super.onConnectionSuspended()
            setConnected(false)
        }

        override fun onConnectionFailed() {
            if (mediaBrowser.isConnected) {
                val mediaController = MediaControllerCompat(
                    context,
                    mediaBrowser.sessionToken
                )
                mediaController.unregisterCallback(mediaControllerCallback)
            }
            super.onConnectionFailed()
            setConnected(false)
        }
    }

    inner class MediaBrowserSubscriptionCallback : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            this@MediaBrowserConnection.onChildrenLoaded(parentId, children)
        }
    }

    inner class MediaControllerCallback : MediaControllerCompat.Callback() {
        override fun onExtrasChanged(extras: Bundle?) {
            super.onExtrasChanged(extras)
            if (extras?.containsKey("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION") == true) {
                _audioSessionId.postValue(extras.getInt("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION"))
            }
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            // Only the queue index event is handled. Missing extras, or a missing key, give index
            // 0, and all other events are ignored.
            when (event) {
                "be.pellatix.podcast.service.QUEUE_INDEX_CHANGED" ->
                    _queueIndex.postValue(extras?.getInt("be.pellatix.podcast.service.QUEUE_INDEX") ?: 0)
            }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            _currentPodCast.postValue(metadata ?: NOTHING_PLAYING)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            _playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onSessionDestroyed() {
            // A destroyed session is handled like a suspension: the callback is unregistered and
            // isConnected turns false.
            mediaBrowserConnectionCallback.onConnectionSuspended()
        }

        override fun onQueueChanged(queue: MutableList<MediaSessionCompat.QueueItem>?) {
            // The queue is posted exactly as received, including null.
            _queue.postValue(queue)
            super.onQueueChanged(queue)
        }
    }
}
