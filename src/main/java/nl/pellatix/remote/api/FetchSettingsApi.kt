/*
 * Retrofit GET for the goal alert settings registered for a device token.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.GoalAlertSettings
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FetchSettingsApi {
    /**
     * The token may be null, and Retrofit leaves a null query value out of the URL.
     */
    @GET("register/goals")
    suspend fun fetchSettings(
        @Query("deviceToken") token: String?,
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): Response<GoalAlertSettings>
}
