/*
 * Retrofit endpoints for one device's push subscriptions, each keyed by the device token in the
 * path. A v2 PUT replaces the subscriptions, a v3 PATCH sends changes, and a v3 GET reads the
 * sections for a given context.
 */
package nl.pellatix.edition.push.remote

import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSubscriptionStatus
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BffPushNotificationApi {
    @PUT("pushcategory/v2/subscriptions/{deviceToken}")
    suspend fun replacePushSubscriptions(
        @Path("deviceToken") token: String,
        @Body changes: List<PushSubscriptionStatus>,
    )

    /**
     * Returns Unit, so with Retrofit a non-success HTTP response surfaces as an exception thrown
     * from the suspend call.
     */
    @PATCH("pushcategory/v3/subscriptions/{deviceToken}")
    suspend fun updatePushSubscriptions(
        @Path("deviceToken") token: String,
        @Body changes: List<PushSubscriptionStatus>,
    )

    @GET("pushcategory/v3/subscriptions/{deviceToken}")
    suspend fun getMyPushSubscriptions(
        @Path("deviceToken") token: String,
        @Query("context") context: String,
    ): Result<List<PushSection>>
}
