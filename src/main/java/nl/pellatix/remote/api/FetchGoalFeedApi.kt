/*
 * Retrofit GET for the goal alert feed of one device token; platform and mode default to Android
 * and release.
 */
package nl.pellatix.remote.api

import nl.pellatix.data.datamodel.GoalAlertFeed
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FetchGoalFeedApi {
    @GET("goal-feed")
    suspend fun fetchFeed(
        @Query("deviceToken") token: String,
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release",
    ): Response<GoalAlertFeed>
}
