/*
 * Plays podcast audio as a media browser service: ExoPlayer plays one concatenated playlist, and a
 * MediaSessionConnector links it to a media session that clients browse and control. onCreate
 * builds the pieces in a set order: catalog and source, session and controller, notification
 * helpers, then the connector with its preparer, queue navigator and queue editor. The queue
 * editor changes the session queue and playlistSource together, by the same index and under one
 * lock. A controller callback watches the service's own session and, on each change of playback
 * state, moves the service into or out of the foreground and posts or cancels the notification.
 */
package be.pellatix.podcast.service

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat

import be.pellatix.podcast.R
import be.pellatix.podcast.extensions.error
import be.pellatix.podcast.extensions.toMediaSource
import be.pellatix.podcast.extensions.toMutableList
import be.pellatix.podcast.notifications.MediaNotificationBuilder
import be.pellatix.podcast.player.McppPlaybackPreparer
import be.pellatix.podcast.service.catalog.PodcastCatalog
import be.pellatix.podcast.service.catalog.PodcastSource
import be.pellatix.podcast.tracking.OmnyTrackerListener
import be.pellatix.podcast.tracking.OmnyTrackerManager
import be.pellatix.podcast.ui.activity.notification.PodcastNotificationActivity

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

class MediaPlaybackService : MediaBrowserServiceCompat() {

    /**
     * A SupervisorJob keeps one failing child, such as the program load or a notification update,
     * from cancelling the others; cancelling it in onDestroy ends everything launched in
     * serviceScope.
     */
    private val serviceJob = SupervisorJob()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)
    // One thread at a time, in order, off the main thread: the notification loads artwork blocking.
    private val notificationDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Shared playlist, handed to the playback preparer and edited by MccpQueueEditor; its item
     * positions must match the session queue's positions.
     */
    private val playlistSource = ConcatenatingMediaSource()
    private val uAmpAudioAttributes = AudioAttributes.Builder()
        .setContentType(C.CONTENT_TYPE_MUSIC)
        .setUsage(C.USAGE_MEDIA)
        .build()

    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var mediaNotificationBuilder: MediaNotificationBuilder
    private lateinit var mediaController: MediaControllerCompat
    /**
     * Changed only in updateNotification; it keeps startForeground from being called again while
     * already in the foreground, and lets stopSelf run only after the service was promoted.
     */
    var isForegroundService: Boolean = false
    lateinit var catalog: PodcastCatalog

    private lateinit var podcastSource: PodcastSource
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var dataSourceFactory: DataSource.Factory
    private lateinit var timeQueueNavigator: McppQueueNavigator
    private val notificationCallback = NotificationControllerCallback()

    /**
     * Built on first access, which in onCreate is the audioSessionId read for the session extras;
     * both analytics listeners are attached before any media is prepared.
     */
    private val exoPlayer: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(this).build().also {
            // Passing true lets ExoPlayer handle audio focus itself, using these music/media
            // attributes.
            it.setAudioAttributes(uAmpAudioAttributes, true)
            it.addAnalyticsListener(MCAnalyticsListener())

            it.addAnalyticsListener(OmnyTrackerListener(this, it))
            OmnyTrackerManager.setExoPlayer(it)
        }
    }


    override fun onCreate() {
        super.onCreate()

        // The catalog must exist first: PodcastSource and MediaNotificationBuilder both take it.
        catalog = PodcastCatalog(baseContext, this)
        podcastSource = PodcastSource(catalog)

        // The load runs on the main dispatcher in serviceScope, so it is cancelled if the service
        // is destroyed first.
        serviceScope.launch {
            podcastSource.loadPrograms()
        }

        mediaSession = MediaSessionCompat(this, TAG)

        // The controller listens to this service's own session, so every playback state or
        // metadata change reaches NotificationControllerCallback.
        mediaController = MediaControllerCompat(this, mediaSession).also {
            it.registerCallback(notificationCallback)
        }

        // Tapping the session opens the notification activity.
        mediaSession.setSessionActivity(
            PendingIntent.getActivity(
                this,
                0,
                Intent(baseContext, PodcastNotificationActivity::class.java),
                0
            )
        )
        mediaSession.isActive = true

        // Publishing the token is what lets MediaBrowser clients connect to the session.
        sessionToken = mediaSession.sessionToken

        mediaNotificationBuilder = MediaNotificationBuilder(this, catalog)
        notificationManager = NotificationManagerCompat.from(this)
        // The receiver is registered and unregistered by updateNotification as playback becomes
        // active or stops.
        becomingNoisyReceiver = BecomingNoisyReceiver(this, mediaSession.sessionToken)

        // Clients read the player's audio session id from the session extras; MCAnalyticsListener
        // publishes it again whenever it changes.
        val bundle = Bundle()
        bundle.putInt("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION", exoPlayer.audioSessionId)
        mediaSession.setExtras(bundle)

        val sessionConnector = MediaSessionConnector(mediaSession)
        val userAgent = Util.getUserAgent(this, "mcpp.next")
        // The same dataSourceFactory goes to the preparer and to the queue editor, so items added
        // either way build their media sources alike.
        dataSourceFactory = DefaultDataSourceFactory(this, userAgent, null)

        val playbackPreparer =
            McppPlaybackPreparer(podcastSource, exoPlayer, dataSourceFactory, playlistSource)


        sessionConnector.setPlayer(exoPlayer)
        sessionConnector.setPlaybackPreparer(playbackPreparer)
        sessionConnector.setCustomActionProviders(VolumeActionProvider())
        // Kept in a field because NotificationControllerCallback asks it for the active queue item
        // id.
        timeQueueNavigator = McppQueueNavigator(mediaSession)
        sessionConnector.setQueueNavigator(timeQueueNavigator)
        sessionConnector.setQueueEditor(MccpQueueEditor())
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // parentId is not used here: every call returns the catalog's full item list.
        val mediaItems = catalog.getMediaItems()
        result.sendResult(mediaItems.toMutableList())
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>,
        options: Bundle
    ) {
        options.getInt("be.pellatix.podcast.service.MEDIA_TYPE")
        // An unknown parentId yields an empty list instead of null, so a result is always sent.
        val mediaItems =  catalog.get(parentId)?.toMutableList() ?: mutableListOf()
        result.sendResult(mediaItems.toMutableList())
    }

    override fun onCustomAction(
        action: String,
        extras: Bundle?,
        result: Result<Bundle>
    ) {
        // The refresh action starts a playlist reload with an empty callback and answers null at
        // once, without waiting for the load; a missing media id only sends null. Any other action
        // goes to the base class.
        when (action) {
            "be.pellatix.podcast.service.MCPP_REFRESH_PLAYLIST" -> {
                val id = extras?.getString("be.pellatix.podcast.service.MCPP_MEDIA_ID")
                if (id != null) {
                    podcastSource.loadPlaylist(id) {}
                }
                result.sendResult(null)
            }
            else -> super.onCustomAction(action, extras, result)
        }
    }

    override fun onSearch(
        query: String,
        extras: Bundle?,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        super.onSearch(query, extras, result)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Every caller gets the same root, whatever its package or uid.
        return BrowserRoot("media_root_id", null)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        exoPlayer.stop()
        exoPlayer.clearMediaItems()
    }

    override fun onDestroy() {
        // Teardown order: the session is deactivated and released, pending coroutines are
        // cancelled, the callback is unregistered, and the player is released last.
        mediaSession.run {
            isActive = false
            release()
        }

        serviceJob.cancel()
        mediaController.unregisterCallback(notificationCallback)
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Connected controllers learn the current queue position through this session event rather
     * than through the queue itself.
     */
    private fun onQueueIndexChanged(index: Int) {
        val bundle = Bundle()
        bundle.putInt("be.pellatix.podcast.service.QUEUE_INDEX", index)
        mediaSession.sendSessionEvent(
            "be.pellatix.podcast.service.QUEUE_INDEX_CHANGED", bundle
        )
    }

    private inner class MCAnalyticsListener : AnalyticsListener {
        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
            // Replaces the whole extras bundle set in onCreate with one carrying the current audio
            // session id.
            this@MediaPlaybackService.mediaSession.setExtras(Bundle().apply {
                putInt("be.pellatix.podcast.PARAM_EXTRA_AUDIO_SESSION", exoPlayer.audioSessionId)
            })
        }
    }

    private inner class McppQueueNavigator(mediaSession: MediaSessionCompat) :
        TimelineQueueNavigator(mediaSession) {

        /**
         * One Window object is reused for every lookup instead of allocating a new one per call.
         */
        private val window = Timeline.Window()

        override fun getSupportedQueueNavigatorActions(player: Player): Long {
            return (PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM)
        }

        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            // Precondition: each timeline window's tag must be a MediaDescriptionCompat, or this
            // cast throws.
            return player.currentTimeline.getWindow(windowIndex, window).tag as MediaDescriptionCompat
        }
    }

    private inner class VolumeActionProvider : MediaSessionConnector.CustomActionProvider {
        override fun getCustomAction(player: Player): PlaybackStateCompat.CustomAction {
            // Advertised to controllers as a custom action with id, label and icon; the call it
            // triggers is handled in onCustomAction below.
            return PlaybackStateCompat.CustomAction.Builder(
                "be.pellatix.podcast.service.SET_VOLUME",
                "volume",
                R.drawable.ic_playback_speed_white
            )
                .build()
        }

        override fun onCustomAction(
            player: Player,
            action: String,
            extras: Bundle?
        ) {
            when (action) {
                "be.pellatix.podcast.service.SET_VOLUME" -> {
                    // Missing extras or a missing key both give 1f; for example, VOLUME 0.5 sets
                    // the player to half volume.
                    val volume = extras?.getFloat("be.pellatix.podcast.service.VOLUME", 1f) ?: 1f
                    exoPlayer.volume = volume
                }
            }
        }

    }

    private inner class MccpQueueEditor : MediaSessionConnector.QueueEditor {

        /**
         * Serializes the three edit methods, so queue and playlist changes from different calls
         * never interleave.
         */
        private val lock = Any()

        override fun onAddQueueItem(player: Player, description: MediaDescriptionCompat) {
            try {
                synchronized(lock) {
                    // Reads the session's current queue, or starts from an empty list when none is
                    // set, then publishes the edited list with setQueue.
                    val queue = mediaSession.controller.queue ?: mutableListOf()

                    description?.let {
                        // The queue item id is the description's hashCode; appending to both the
                        // queue and the playlist keeps their lengths and order equal.
                        queue.add(MediaSessionCompat.QueueItem(description, description.hashCode().toLong()))
                        playlistSource.addMediaSource(
                            it.toMediaSource(dataSourceFactory)
                        )
                    }

                    mediaSession.setQueue(queue)
                }
            } catch (e: Exception) {
                this.error("Error", e)
            }
        }

        override fun onAddQueueItem(player: Player, description: MediaDescriptionCompat, index: Int) {
            try {
                synchronized(lock) {
                    val queue = mediaSession.controller.queue ?: mutableListOf()

                    description?.let {
                        // An index outside 0..size throws here, before playlistSource changes; the
                        // catch logs it and setQueue is skipped, so both lists stay as they were.
                        queue.add(
                            index,
                            MediaSessionCompat.QueueItem(it, it.hashCode().toLong())
                        )
                        playlistSource.addMediaSource(
                            index,
                            it.toMediaSource(dataSourceFactory)
                        )
                    }

                    mediaSession.setQueue(queue)
                }
            } catch (e: Exception) {
                this.error("Error", e)
            }
        }

        override fun onRemoveQueueItem(player: Player, description: MediaDescriptionCompat) {
            try {
                synchronized(lock) {
                    val queue = mediaSession.controller.queue ?: mutableListOf()

                    description?.let {
                        // Matches by mediaId and removes the same position from both lists. If
                        // nothing matches, the index is -1, removeAt throws, and the catch logs it
                        // without changing either list.
                        val index = queue.indexOfFirst { item -> item.description.mediaId == it.mediaId }

                        queue.removeAt(index)
                        playlistSource.removeMediaSource(index)
                    }

                    mediaSession.setQueue(queue)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        override fun onCommand(
            player: Player,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?
        ): Boolean {
            return true
        }
    }

    inner class NotificationControllerCallback : MediaControllerCompat.Callback() {

        /**
         * -100 is none of the PlaybackStateCompat state constants, so the first state seen always
         * counts as a change.
         */
        var previousState = -100

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // Null states are ignored.
            state?.let { updateNotification(it) }
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // This reuses the current state, and updateNotification acts only when the state value
            // differs from the last one, so a new track with an unchanged state does not rebuild
            // the notification.
            mediaController.playbackState?.let { updateNotification(it) }

            // The navigator's active queue item id, cast to Int, is sent as the queue index.
            onQueueIndexChanged(timeQueueNavigator.getActiveQueueItemId(exoPlayer).toInt())
        }

        private fun updateNotification(state: PlaybackStateCompat) {
            // Running on the single-thread dispatcher also means previousState is read and written
            // by one update at a time.
            serviceScope.launch(notificationDispatcher) {

                val updatedState = state.state
                if (previousState != updatedState) {
                    previousState = updatedState

                    // With no metadata the notification is cancelled and null is used, so an
                    // active state below only registers the noisy receiver and skips the
                    // foreground and notify steps.
                    val notification = if (mediaController.metadata != null) {
                        mediaNotificationBuilder.buildNotification(mediaSession.sessionToken)
                    } else {
                        notificationManager.cancel(NOTIFICATION_ID)
                        null
                    }

                    // Active states keep the service in the foreground; none/stopped tear it down.
                    when (updatedState) {
                        PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_PAUSED -> {
                            becomingNoisyReceiver.register()

                            notification?.let {
                                if (!isForegroundService) {

                                    // The service is first started as a started service, so it
                                    // outlives unbinding clients, and then promoted with the
                                    // notification; later active states only post an updated
                                    // notification.
                                    ContextCompat.startForegroundService(
                                        applicationContext,
                                        Intent(applicationContext, this@MediaPlaybackService.javaClass)
                                    )
                                        this@MediaPlaybackService.startForeground(NOTIFICATION_ID, it)
                                        isForegroundService = true
                                }

                                notificationManager.notify(NOTIFICATION_ID, it)
                            }
                        }
                        PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_STOPPED -> {
                            // stopForeground(false) leaves the notification up until the cancel
                            // below removes it. States such as error or connecting match neither
                            // branch, but previousState still records them.
                            this@MediaPlaybackService.stopForeground(false)
                            notificationManager.cancel(NOTIFICATION_ID)
                            becomingNoisyReceiver.unregister()

                            if (isForegroundService) {
                                isForegroundService = false
                                this@MediaPlaybackService.stopSelf()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG: String = MediaPlaybackService::class.java.simpleName
        /**
         * One fixed id is shared by startForeground, notify and cancel, so all of them act on the
         * same notification.
         */
        private const val NOTIFICATION_ID = 45881
    }
}
