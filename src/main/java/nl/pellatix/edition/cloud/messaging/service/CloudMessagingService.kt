/*
 * Receives Firebase Cloud Messaging callbacks for the app. Each incoming message is logged at
 * warning level and then passed whole to the injected dispatcher. Each refreshed push token is
 * handed to the token repository. Both collaborators are injected by Hilt when the service is
 * created, so they are set before Firebase delivers either callback.
 */
package nl.pellatix.edition.cloud.messaging.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.edition.cloud.messaging.domain.repository.PushTokenRepository
import nl.pellatix.edition.cloud.messaging.notifications.CloudMessagesDispatcher

@AndroidEntryPoint(FirebaseMessagingService::class)
open class CloudMessagingService : Hilt_CloudMessagingService() {

    /**
     * Reading either lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject open lateinit var notificationDispatcher: CloudMessagesDispatcher
    @Inject open lateinit var pushTokenRepository: PushTokenRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The log line includes the full data payload of the message.
        Tolbaaken.log(TolbaakenLogLevel.Warn) { "On Firebase Message received: ${remoteMessage.data}" }
        debugToastMessage(remoteMessage.data.toString())

        notificationDispatcher.dispatch(remoteMessage)
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)
        Tolbaaken.log(TolbaakenLogLevel.Warn) { "New Push token received" }
        // The raw token goes to the repository unchanged; what is done with it next is decided
        // there.
        pushTokenRepository.setPushToken(refreshedToken)
    }

    /**
     * Development hook for showing a received message; intentionally empty.
     */
    fun debugToastMessage(message: String) {

    }
}
