package nl.pellatix.edition.domain.messaging

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import javax.inject.Inject

/**
 * Switches Firebase In-App Messaging campaigns off (true) or back on (false).
 */
class SuppressFirebaseInAppMessagingUseCase @Inject constructor() {
    operator fun invoke(suppress: Boolean) {
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(suppress)
    }
}
