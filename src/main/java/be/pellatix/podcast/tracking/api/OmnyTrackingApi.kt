/*
 * Retrofit definition of the tracking endpoint. track POSTs the body to /api/consumption/events
 * with the organisation id as a query parameter and returns the parsed response. The companion
 * lazily builds one OkHttpClient and one service on first use, reading the base URL from
 * PodcastConfig at that moment. Gson uses UPPER_CAMEL_CASE naming, so a field named events is
 * written as Events.
 */
package be.pellatix.podcast.tracking.api

import be.pellatix.podcast.PodcastConfig
import be.pellatix.podcast.tracking.model.OmnyTrackerResponse
import be.pellatix.podcast.tracking.model.OmnyTrackingBody

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

internal interface OmnyTrackingApi {

    /**
     * Fires event to tracker
     *
     * @param body Contains the tracked events
     * @param organisationId Organisation the events belong to
     */
    @POST("/api/consumption/events")
    suspend fun track(
        @Body body: OmnyTrackingBody,
        @Query("organizationId") organisationId: String = PodcastConfig.organisationId
    ): OmnyTrackerResponse

    companion object {
        val logging = false
        val logLevel = HttpLoggingInterceptor.Level.BODY

        private val client: OkHttpClient by lazy {
            val builder = OkHttpClient.Builder()

            // With logging false, no interceptor is added. The BODY level would log full request
            // and response bodies.
            if (logging) {
                val loggingInterceptor = HttpLoggingInterceptor().apply { level = logLevel }

                builder.addInterceptor(loggingInterceptor)
            }

            builder.build()
        }

        /**
         * lazy runs once, so later changes to PodcastConfig.trackerBaseUrl do not reach the built
         * service.
         */
        val service: OmnyTrackingApi by lazy {
            val retrofit = Retrofit.Builder()
                .baseUrl(PodcastConfig.trackerBaseUrl)
                .client(client)
                .addConverterFactory(
                    GsonConverterFactory.create(
                        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create()
                    )
                )
                .build()

            retrofit.create(OmnyTrackingApi::class.java)
        }
    }
}
