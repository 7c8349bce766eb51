/*
 * Receives Firebase Cloud Messaging events for the app. A new push token is stored in the token
 * repository and then broadcast to a separate launcher package. Each incoming message with a
 * non-empty data payload is parsed and handed to the notification dispatcher. Invalid
 * notifications are logged first and are still dispatched. Hilt injects both dependencies before
 * these callbacks run.
 */
package nl.pellatix.edition.ui.push

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.tolog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import nl.pellatix.edition.domain.push.AndroidNotificationDispatcher
import nl.pellatix.edition.domain.push.PellatixNotification
import nl.pellatix.edition.domain.push.parseNotificationData
import nl.pellatix.edition.push.repository.token.PushTokenRepository

@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {

    @Inject
    lateinit var notificationDispatcher: AndroidNotificationDispatcher

    @Inject
    lateinit var pushTokenRepository: PushTokenRepository

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        tolog(TolbaakenLogLevel.Info) { "New Push token received" }
        pushTokenRepository.setPushToken(refreshedToken)
        val intent = Intent()
        intent.setPackage("edition.pellatix.nl.editionlauncher")
        // Lets the broadcast reach the receiving package even if it has never been started or was
        // force-stopped.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
        intent.setAction("edition.pellatix.nl.editionlauncher.Action")
        intent.putExtra("deviceToken", refreshedToken)
        intent.putExtra("appId", "be.pellatix.android.news.mobilevk")
        sendBroadcast(intent)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        tolog(TolbaakenLogLevel.Warn) { "Message data payload: ${remoteMessage.data}" }

        // Empty payloads stop here and never reach the dispatcher.
        if (remoteMessage.data.isEmpty()) {
            debugToast("Received invalid notification; data empty")
            tolog(TolbaakenLogLevel.Error, IllegalArgumentException("Invalid notification data, data empty. Message: $remoteMessage")) { "Empty data" }
            return
        }

        // Parsing also receives the message's send time, in milliseconds since the epoch.
        val notification = parseNotificationData(remoteMessage.data, remoteMessage.sentTime)

        if (notification is PellatixNotification.InvalidNotification) {
            debugToast("Received invalid notification: ${remoteMessage.data}")
            // Logged only when a Tolbaaken logger is set.
            Tolbaaken.logger?.let {
                Tolbaaken.log(it, "MessagingService", "Invalid notification data, data empty. Message: ${remoteMessage.data}", null, TolbaakenLogLevel.Error)
            }
        } else {
            debugToast("Notification: ${remoteMessage.data}")
        }

        // Reached for invalid notifications too, and the dispatcher is given the IO dispatcher for
        // its work.
        notificationDispatcher.onNotification(notification, Dispatchers.IO)
    }

    // Intentionally a no-op in this build
    private fun debugToast(message: String) {}
}
