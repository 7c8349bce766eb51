package nl.pellatix.edition.cloud.messaging.domain.repository

/**
 * The token is a settable non-null String, next to a suspending fetch.
 */
interface PushTokenRepository {
    var pushToken: String
    suspend fun fetchPushToken(): String
}
