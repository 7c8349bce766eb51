/*
 * Builds the media-style notification for an active MediaSession, reading the current metadata and
 * playback state through a MediaControllerCompat made from the session token. The constructor
 * fetches the NotificationManager and clears anything still shown under NOTIFICATION_ID.
 * buildNotification first makes sure the now-playing channel exists on Android O and later. It
 * then chooses a play or pause action, always adds stop, and takes the artwork bitmap from
 * PodcastCatalog. The finished notification is only returned; nothing in this class posts it.
 */
package be.pellatix.podcast.notifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import be.pellatix.podcast.R
import be.pellatix.podcast.service.catalog.PodcastCatalog

/**
 * This class is responsible for building the (now playing item) / content notification
 * which corresponds to the active MediaSession.
 */
class MediaNotificationBuilder(private val context: Context, private val catalog: PodcastCatalog) {

    // Action to play
    private val playAction = NotificationCompat.Action(
        R.drawable.ic_notification_play,
        context.getString(R.string.label_play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
    )

    // Action to pause
    private val pauseAction = NotificationCompat.Action(
        R.drawable.ic_notification_pause,
        context.getString(R.string.label_pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_PAUSE
        )
    )

    // Action to stop using the cross
    private val stopAction = NotificationCompat.Action(
        R.drawable.ic_notification_close,
        context.getString(R.string.label_stop),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)
    )

    /**
     * Used both as the cancel-button intent and as the delete intent, so clearing the notification
     * sends ACTION_STOP to the media button receiver.
     */
    private val stopPendingIntent: PendingIntent

    private val notificationManager: NotificationManager

    init {
        stopPendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_STOP
        )

        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Cancel any leftover media notification.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Any exception yields null. For example, if the session has no metadata yet, reading
     * metadata.description throws and the caller receives null instead of a notification.
     */
    fun buildNotification(token: MediaSessionCompat.Token): Notification? {
        try {
            // Checked on every build, so a channel removed while the app runs is recreated before
            // the notification uses CHANNEL_ID.
            if (shouldCreateNowPlayingChannel()) {
                createNowPlayingChannel()
            }

            val mediaController = MediaControllerCompat(context, token)
            val mediaMetadata = mediaController.metadata
            val description = mediaMetadata.description
            val playbackState = mediaController.playbackState

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)

            // Only add the play/pause button if the media is actually playing or can be paused/resumed.
            if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                builder.addAction(pauseAction)
            } else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && playbackState.state == PlaybackStateCompat.STATE_PAUSED)) {
                // Play is offered when ACTION_PLAY is supported, or when ACTION_PLAY_PAUSE is
                // supported and the state is paused. A stopped session with neither flag gets no
                // play/pause button, only stop.
                builder.addAction(playAction)
            }

            // Stop is always added last, so the action list is never empty and index 0 always
            // exists for the compact view.
            builder.addAction(stopAction)

            // Compact view indices follow the order the actions were added. When play or pause is
            // present, 0 is that action and 1 is stop; otherwise 0 is stop.
            val compactActions = if (builder.mActions.size > 1) intArrayOf(0, 1) else intArrayOf(0)
            val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(token)
                .setShowActionsInCompactView(*compactActions)
                .setShowCancelButton(true)
                .setCancelButtonIntent(stopPendingIntent)

            // The artwork is looked up in the catalog by the string form of the description's icon
            // URI.
            val bitmap = catalog.getClipBitmap(description.iconUri.toString())

            // The content intent opens the session's own activity, and setOnlyAlertOnce keeps
            // later rebuilds under the same notification from alerting again.
            builder.setStyle(mediaStyle)
                .setContentIntent(mediaController.sessionActivity)
                .setSmallIcon(R.drawable.ic_podcast_notification)
                .setContentTitle(description.title)
                .setLargeIcon(bitmap)
                .setDeleteIntent(stopPendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)

            return builder.build()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Notification channels exist only from API 26, so older devices skip creation entirely.
     */
    private fun shouldCreateNowPlayingChannel(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !nowPlayingChannelExists()
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun nowPlayingChannelExists(): Boolean {
        return notificationManager.getNotificationChannel(CHANNEL_ID) != null
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNowPlayingChannel() {
        // IMPORTANCE_LOW shows the notification without making a sound, which suits a notification
        // that is rebuilt at every playback change.
        val notificationChannel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notification_channel),
            NotificationManager.IMPORTANCE_LOW
        )

        notificationChannel.description = context.getString(R.string.notification_channel_description)

        notificationManager.createNotificationChannel(notificationChannel)
    }

    companion object {

        /**
         * The fixed id is what the constructor cancels, so anything left under it from an earlier
         * instance is removed.
         */
        private const val NOTIFICATION_ID = 45881

        /**
         * This same id names the channel that is checked, created and passed to
         * NotificationCompat.Builder.
         */
        private const val CHANNEL_ID = "be.pellatix.podcast.channel"

        private val TAG = MediaNotificationBuilder::class.java.simpleName
    }
}
