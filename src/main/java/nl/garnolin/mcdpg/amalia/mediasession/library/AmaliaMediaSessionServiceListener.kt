/*
 * Posts an error notification when the media session service is not allowed to start in the
 * foreground. The callback first makes sure the media notification channel exists, then builds the
 * notification and posts it under a fixed id. Tapping the notification opens the app's launcher
 * activity through a pending intent.
 */
package nl.garnolin.mcdpg.amalia.mediasession.library

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaSessionService
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.notification.AmaliaMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.util.intent.getLauncherClass

/**
 * A [MediaSessionService.Listener] to create and handle notifications when a foreground service
 * failure occurs.
 */
public class AmaliaMediaSessionServiceListener(
    private val context: Context,
    private val notificationProvider: AmaliaMediaNotificationProvider,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val settings: AmaliaMediaSessionSettings,
    private val stringProvider: StringProvider,
    private val channelId: String = DEFAULT_CHANNEL_ID,
    private val notificationId: Int = NOTIFICATION_ID,
) : MediaSessionService.Listener {

    @OptIn(UnstableApi::class)
    override fun onForegroundServiceStartNotAllowedException() {
        // On API 26 and later, a notification posted to a channel that does not exist is not
        // shown, so the channel is ensured before notifying.
        notificationProvider.ensureMediaNotificationChannel()
        // Repeated failures reuse the same id, so they replace one notification instead of
        // stacking new ones.
        notificationManagerCompat.notify(notificationId, createErrorNotification())
    }

    // PendingIntent.FLAG_IMMUTABLE is only available from API level 23,
    // so we are adding or removing it depending on the device where this app is running.
    private fun createPendingIntent() = TaskStackBuilder.create(context).run {
        // The back stack holds only the launcher activity, so a tap starts the app at its entry
        // screen.
        addNextIntent(Intent(context, context.getLauncherClass()))

        val immutabilityFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE
        } else {
            0
        }

        // On API 23 and later the flags are FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT; below that,
        // only FLAG_UPDATE_CURRENT. Reusing request code 0 updates the existing pending intent.
        getPendingIntent(IMMUTABILITY_REQUEST_CODE, immutabilityFlag or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The body text is also set as big text so it shows in full when expanded. Auto-cancel removes
     * the notification once it is tapped.
     */
    private fun createErrorNotification(): Notification = NotificationCompat.Builder(context, channelId)
        .setContentIntent(createPendingIntent())
        .setSmallIcon(settings.mediaNotificationIcon)
        .setContentTitle(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionTitle))
        .setContentText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody))
        .setStyle(NotificationCompat.BigTextStyle().bigText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody)))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setAutoCancel(true)
        .build()

    private companion object {
        private const val DEFAULT_CHANNEL_ID = "default_channel_id"
        private const val NOTIFICATION_ID = 1001
        private const val IMMUTABILITY_REQUEST_CODE = 0
    }
}
