/*
 * Contract for turning mapped push event data into an Android Notification that is ready to post.
 */
package nl.pellatix.edition.cloud.messaging.notifications.helper

import android.app.Notification
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel

interface NotificationBuilder {
    fun buildNotification(notification: NotificationDomainModel.PushEventData): Notification
}
