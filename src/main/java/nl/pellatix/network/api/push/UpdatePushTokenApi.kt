package nl.pellatix.network.api.push

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The push-token endpoint with this package's request body (the same call as
 * nl.pellatix.remote.api.UpdatePushTokenApi).
 */
interface UpdatePushTokenApi {
    @POST("register/updatetoken")
    suspend fun updateToken(
        @Body body: UpdateTokenRequestBody
    ): Response<Void>
}
