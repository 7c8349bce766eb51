/*
 * Contract for the step that takes valid push event data onward from CloudMessagesDispatcher.
 */
package nl.pellatix.edition.cloud.messaging.notifications.push

import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel

interface PushNotificationDispatcher {
    fun dispatch(notification: NotificationDomainModel.PushEventData)
}
