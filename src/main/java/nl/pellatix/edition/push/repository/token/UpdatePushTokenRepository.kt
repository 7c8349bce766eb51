/*
 * Contract for reporting a push token change: the new token together with the old one it replaces.
 */
package nl.pellatix.edition.push.repository.token

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult

interface UpdatePushTokenRepository {

    @Throws(NetworkApiException::class)
    suspend fun updatePushToken(newToken: String, oldToken: String): RepositoryResult<Void?>
}
