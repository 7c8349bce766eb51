/*
 * Holds the push token, with a synchronous get and set plus a suspending fetch.
 */
package nl.pellatix.edition.push.repository.token

interface PushTokenRepository {

    fun getPushToken(): String?

    suspend fun fetchPushToken(): String?

    fun setPushToken(newToken: String)
}
