package nl.pellatix.edition.domain.push

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Wrapper around the android [NotificationManagerCompat] class. Having a wrapper
 * allows us to test all logic that depends on the Notification manager.
 */
interface SimpleNotificationManagerWrapper {
    /**
     * Posting again with the same id replaces the notification already shown under that id.
     */
    fun notify(id: Int, notification: Notification)

    /**
     * Android automatically manages creating notification channels if the notification channel
     * being built already exists. See
     * [NotificationCompat.Builder.setChannelId] documentation for more info.
     */
    fun createNotificationChannel(channel: NotificationChannel)

    class SimpleNotificationManagerWrapperImpl(private val compat: NotificationManagerCompat) :
        SimpleNotificationManagerWrapper {
        override fun notify(id: Int, notification: Notification) = compat.notify(id, notification)

        // NotificationManagerCompat ignores this call on platforms without notification channels.
        override fun createNotificationChannel(channel: NotificationChannel) = compat.createNotificationChannel(channel)
    }

    companion object {
        fun from(context: Context): SimpleNotificationManagerWrapper {
            // Uses the application context so the wrapper never keeps an Activity alive.
            val managerCompat = NotificationManagerCompat.from(context.applicationContext)
            return SimpleNotificationManagerWrapperImpl(managerCompat)
        }
    }
}
