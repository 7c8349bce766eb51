/*
 * Retrofit POST to register/updatetoken that sends the old and new device tokens, with no response
 * body expected.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface UpdatePushTokenApi {
    @POST("register/updatetoken")
    suspend fun updateToken(
        @Body body: UpdateTokenRequestBody
    ): Response<Void>
}
