package nl.pellatix.edition.cloud.messaging.notifications.push

import android.annotation.SuppressLint
import androidx.core.app.NotificationManagerCompat
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder

/**
 * Shows a push event as a notification on the app's main channel (created first when missing); the
 * builder's content intent opens MainActivity with the event, so a tap opens its target. Each event gets
 * its own id (its hash), so different pushes stand side by side and a repeat replaces itself.
 * Without the notification permission the system drops it.
 */
class PushNotificationDispatcherImpl(
    private val notificationBuilder: NotificationBuilder,
    private val channelManager: PushNotificationChannelManager,
    private val notificationManager: NotificationManagerCompat,
) : PushNotificationDispatcher {

    @SuppressLint("MissingPermission")
    override fun dispatch(notification: NotificationDomainModel.PushEventData) {
        channelManager.ensureMainChannel()
        notificationManager.notify(notification.hashCode(), notificationBuilder.buildNotification(notification))
    }
}
