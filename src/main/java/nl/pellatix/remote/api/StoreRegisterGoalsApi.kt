/*
 * Retrofit POST to register/goals that sends the goal registration body and expects no response
 * body.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface StoreRegisterGoalsApi {
    @POST("register/goals")
    suspend fun storeTeams(
        @Body body: StoreGoalRegistrationRequestBody
    ): Response<Void>
}
