/*
 * Declares the Retrofit endpoints for the player config, embed production info, podcast episodes
 * and recommendations. Each method returns an unexecuted Call that the caller must execute or
 * enqueue. Both recommendation calls send an optional account id header, which Retrofit leaves out
 * when it is null, and a required device id header.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NewsRecommendations
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Recommendations
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("StringLiteralDuplication")
internal interface McWorldApi {

    @GET("/v1/amalia/config")
    fun getConfig(): Call<AmaliaConfig>

    /**
     * The {type} and {id} path segments are filled from type and mcId, and tufTuf is sent as the
     * options query value.
     */
    @GET("/v1/embed/{type}/{id}")
    fun getVideoInfo(
        @Path("type") type: String,
        @Path("id") mcId: String,
        @Query("options") tufTuf: String
    ): Call<ProductionInfo>

    /**
     * The recommender query parameter is fixed in the path template, so every call asks for the
     * same recommender.
     */
    @GET("/v1/embed/{type}/{id}/recommendations?recommender=avidci")
    fun getEmbedRecommendations(
        @Path("type") type: String,
        @Path("id") mcId: String,
        @Header("x-mychannels-account-id") userId: String?,
        @Header("x-mychannels-device-id") deviceId: String
    ): Call<Recommendations>

    @GET("/v2/podcast/podcast_episodes/{id}")
    fun getPodcastEpisode(@Path("id") id: String): Call<MyChannelsPodcastEpisode>

    /**
     * Uses the v2 news path and takes no type segment, unlike the embed recommendations call.
     */
    @GET("/v2/news/productions/{id}/recommendations")
    fun getNewsProductionsRecommendations(
        @Path("id") mcId: String,
        @Header("x-mychannels-account-id") userId: String?,
        @Header("x-mychannels-device-id") deviceId: String
    ): Call<NewsRecommendations>
}
