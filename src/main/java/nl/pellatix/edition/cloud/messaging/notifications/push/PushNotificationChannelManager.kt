/*
 * Sets up the notification channel that pushes are posted on, using the brand's full name as the
 * channel name.
 */
package nl.pellatix.edition.cloud.messaging.notifications.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.fullName

class PushNotificationChannelManager(
    private val dpgBrand: DpgBrand,
    private val notificationManager: NotificationManagerCompat
) {

    fun ensureMainChannel() = ensureChannel(
        channelId = NOTIFICATION_CHANNEL_ID,
        name = dpgBrand.fullName()
    )

    fun ensureChannel(channelId: String, name: String) {
        // Channels exist only from Android 8.0 (API 26), so below that this does nothing, which
        // also keeps createChannelIfNeeded's API requirement met.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannelIfNeeded(channelId, name)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannelIfNeeded(channelId: String, name: String) {
        // Creation runs on every call. Android treats a repeat with an existing ID as an update
        // that may rename the channel but keeps the importance settings the user already has.
        NotificationChannel(
            channelId,
            name,
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            enableLights(true)
            enableVibration(false)
            setShowBadge(true)
        }.also(notificationManager::createNotificationChannel)
    }

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"
    }
}
