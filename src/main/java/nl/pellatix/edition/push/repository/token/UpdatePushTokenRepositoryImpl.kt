/*
 * Reports a push token change to the backend by wrapping the new and old token in one request body
 * and sending it through the update API, with the call run inside the repository scope on the
 * given coroutine context and its outcome returned as a RepositoryResult.
 */
package nl.pellatix.edition.push.repository.token

import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.RepositoryResult
import nl.pellatix.remote.api.UpdatePushTokenApi
import nl.pellatix.remote.api.UpdateTokenRequestBody
import nl.pellatix.remote.runRetrofitCall

import kotlin.coroutines.CoroutineContext

class UpdatePushTokenRepositoryImpl(
    private val coco: CoroutineContext,
    private val api: UpdatePushTokenApi
) : UpdatePushTokenRepository {

    @Throws(NetworkApiException::class)
    override suspend fun updatePushToken(newToken: String, oldToken: String): RepositoryResult<Void?> = RepositoryResult.runInRepositoryScope(coco) {
        runRetrofitCall(
            api,
            block = {
                updateToken(UpdateTokenRequestBody(newToken, oldToken))
            }
        )
    }
}
