package nl.pellatix.edition.cloud.messaging.domain.repository

/**
 * The stored push token, settable by the messaging service, next to a suspending fetch that falls
 * back to Firebase.
 */
interface PushTokenRepository {
    fun setPushToken(newToken: String)
    fun getPushToken(): String?
    suspend fun fetchPushToken(): String?
}
