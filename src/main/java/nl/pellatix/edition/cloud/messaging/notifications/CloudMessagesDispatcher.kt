/*
 * Routes an incoming Firebase RemoteMessage by what the mapper makes of it. Push event data goes
 * on to the PushNotificationDispatcher. An invalid message is only logged as a warning with its
 * raw data map. Nothing is returned or thrown to the caller.
 */
package nl.pellatix.edition.cloud.messaging.notifications

import com.google.firebase.messaging.RemoteMessage
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.cloud.messaging.domain.model.NotificationDomainModel
import nl.pellatix.edition.cloud.messaging.mapper.NotificationModelMapper
import nl.pellatix.edition.cloud.messaging.notifications.push.PushNotificationDispatcher

class CloudMessagesDispatcher(
    private val mapper: NotificationModelMapper,
    private val pushNotificationDispatcher: PushNotificationDispatcher
) {

    fun dispatch(remoteMessage: RemoteMessage) {
        when (val data = mapper.map(remoteMessage)) {
            is NotificationDomainModel.PushEventData -> {
                pushNotificationDispatcher.dispatch(data)
            }
            is NotificationDomainModel.InvalidNotification -> {
                // The warning is written only when a Tolbaaken logger is set; with none, the
                // invalid message is dropped without a trace.
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Invalid RemoteMessage: ${remoteMessage.data}",
                        null,
                        TolbaakenLogLevel.Warn
                    )
                }
            }
        }
    }
}
