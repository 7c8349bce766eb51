package nl.pellatix.edition.cloud.messaging.data.datasource

import nl.pellatix.network.api.push.UpdatePushTokenApi
import nl.pellatix.network.api.push.UpdateTokenRequestBody

class UpdatePushTokenDataSource(
    private val api: UpdatePushTokenApi
) {
    /**
     * Both tokens are sent unchanged. A non-success response becomes a failure
     * Result, while exceptions from the call itself propagate.
     */
    suspend fun updatePushToken(token: String, previousToken: String): Result<Unit> {
        val response = api.updateToken(UpdateTokenRequestBody(token, previousToken))
        return if (response.isSuccessful) {
            Result.success(Unit)
        } else {
            Result.failure(Exception("push token update call failed"))
        }
    }

}
