/*
 * Declares the Retrofit GET call for the goal feed, which sends the device token as a query
 * parameter; platform and mode default to Android and release when omitted.
 */
package nl.pellatix.edition.repositories.goalalert

import nl.pellatix.edition.domain.goalalert.GoalAlertFeed
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface FetchGoalFeedRetrofit {
    @GET("goal-feed")
    suspend fun fetchFeed(
        @Query("deviceToken") token: String,
        @Query("platformIdentifier") platformIdentifier: String = "Android",
        @Query("applicationMode") applicationMode: String = "release"
    ): Response<GoalAlertFeed>
}
