/*
 * Sends a token replacement to the server by wrapping the new and old tokens in an
 * UpdateTokenRequestBody. It posts that body through runRetrofitCall inside the repository scope
 * on the given context.
 */
package nl.pellatix.edition.repositories.push

import kotlin.coroutines.CoroutineContext
import nl.pellatix.edition.repositories.RepositoryResult
import nl.pellatix.edition.repositories.retrofit.NetworkApiException
import nl.pellatix.edition.repositories.retrofit.runRetrofitCall
import nl.pellatix.remote.api.UpdatePushTokenApi as UpdatePushTokenRetrofit
import nl.pellatix.remote.api.UpdateTokenRequestBody

class UpdatePushTokenRepositoryRetrofit(
    private val coco: CoroutineContext,
    val api: UpdatePushTokenRetrofit
) : UpdatePushTokenRepository {

    @Throws(NetworkApiException::class)
    override suspend fun updatePushToken(newToken: String, oldToken: String): RepositoryResult<Void?> {
        return RepositoryResult.runInRepositoryScope(coco) {
            runRetrofitCall(api) {
                // Argument order matters here: the body takes the new token first, then the old
                // one.
                updateToken(UpdateTokenRequestBody(newToken, oldToken))
            }
        }
    }
}
