/*
 * Turns a push event into an Android notification. A PendingIntent that opens MainActivity with
 * the event data is built first. It is then passed, with the event's title, message and image URL,
 * to setupBasicNotification, and the configured builder is built into the final Notification.
 * Image loading happens inside that call, so buildNotification can block while it runs.
 */
package nl.pellatix.edition.domain.push.helper

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.cloud.messaging.notifications.helper.NotificationBuilder
import nl.pellatix.edition.ui.main.MainActivity

class NotificationBuilderImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : NotificationBuilder {

    override fun buildNotification(notification: NotificationDomainModel.PushEventData): Notification {
        val pendingIntent = buildPendingIntent(notification)

        // The builder targets the channel with this fixed id, while title, text, style, image and
        // timeout all come from setupBasicNotification.
        val baseNotificationBuilder = NotificationCompat
            .Builder(context, "NOTIFICATION_CHANNEL_ID")
            .setupBasicNotification(
                pendingIntent = pendingIntent,
                title = notification.title,
                message = notification.message,
                imageUrl = notification.imageUrl,
                context = context
            )

        return baseNotificationBuilder.build()
    }

    private fun buildPendingIntent(notification: NotificationDomainModel.PushEventData): PendingIntent {
        val intent = MainActivity.createPushIntent(context = context, eventData = notification)
        // The event's hash code is the request code, so events with different hashes get separate
        // PendingIntents. Where a matching PendingIntent already exists, FLAG_UPDATE_CURRENT
        // replaces its extras with this intent's.
        return PendingIntent.getActivity(
            context,
            notification.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
    }
}
