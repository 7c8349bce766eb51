/*
 * Retrofit POST to the unsubscribe-all goal endpoint, keyed by a device token.
 */
package nl.pellatix.remote.api

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface DeleteGoalAlertRegistrationApi {
    /**
     * Platform and mode default to Android and release, so callers usually pass only the token.
     */
    @POST("register/goals/unsubscribeall")
    suspend fun deleteRegistration(
        @Query("deviceToken") token: String,
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): Response<Void>
}
