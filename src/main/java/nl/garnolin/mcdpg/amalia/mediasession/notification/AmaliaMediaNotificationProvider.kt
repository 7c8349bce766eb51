/*
 * Customizes media3's default notification. The small icon comes from the session settings, and
 * the title and text come from the session controller adapter instead of the item's metadata. It
 * also builds a fallback ongoing notification with error strings, and creates the default
 * notification channel on Android 8 and later.
 */
package nl.garnolin.mcdpg.amalia.mediasession.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.session.DefaultMediaNotificationProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.mediasession.AmaliaMediaSessionSettings
import nl.garnolin.mcdpg.amalia.mediasession.R

class AmaliaMediaNotificationProvider(
    private val context: Context,
    private val mediaSessionSettings: AmaliaMediaSessionSettings,
    private val amaliaSessionControllerAdapter: AmaliaSessionControllerAdapter,
    private val notificationManager: NotificationManagerCompat,
    private val stringProvider: StringProvider,
) : DefaultMediaNotificationProvider(context) {
    init {
        setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
    }

    override fun getNotificationContentText(metadata: MediaMetadata): CharSequence {
        return amaliaSessionControllerAdapter.getControllerSubtitle()
    }

    override fun getNotificationContentTitle(metadata: MediaMetadata): CharSequence {
        return amaliaSessionControllerAdapter.getControllerTitle()
    }

    /**
     * This notification posts to DEFAULT_CHANNEL_ID, so on API 26 and later the channel from
     * ensureMediaNotificationChannel must exist first, or the notification is not shown.
     */
    fun createDummyForegroundNotification(): Notification {
        return NotificationCompat.Builder(context, DEFAULT_CHANNEL_ID)
            .setContentTitle(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionTitle))
            .setContentText(stringProvider.getString(StringKey.Media.Playback.Error.MediasessionBody))
            .setSmallIcon(mediaSessionSettings.mediaNotificationIcon)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
    }

    fun ensureMediaNotificationChannel() {
        // Notification channels exist only from API 26 (O), and older versions need no channel.
        // Creating a channel whose id already exists updates that channel instead of adding a
        // second one, so repeated calls keep a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    DEFAULT_CHANNEL_ID,
                    context.getString(R.string.mcdpg_media_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
    }
}
