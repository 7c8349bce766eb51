package net.pellatix.watchmen.epg.api

import net.pellatix.watchmen.epg.api.response.BroadcastsResponse
import net.pellatix.watchmen.epg.api.response.EpisodeResponse
import net.pellatix.watchmen.epg.api.response.MovieResponse
import net.pellatix.watchmen.epg.api.response.OneOffResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The EPG backend-for-frontend. The detail paths are the playable types' names ("episodes", "movies", "oneoffs").
 */
internal interface EPGBFFService {

    /**
     * Every channel with its broadcasts of [date] (yyyy-MM-dd). With [lastSync] (epoch millis of the last
     * synchronization) the service answers 304 when nothing changed since.
     */
    @GET("broadcasts")
    fun getBroadcasts(
        @Query("date") date: String,
        @Query("lastSync") lastSync: Long? = null
    ): Call<BroadcastsResponse>

    @GET("movies/{uuid}")
    fun getMovieBroadcast(@Path("uuid") uuid: String): Call<MovieResponse>

    @GET("oneoffs/{uuid}")
    fun getOneOffBroadcast(@Path("uuid") uuid: String): Call<OneOffResponse>

    @GET("episodes/{uuid}")
    fun getEpisodeBroadcast(@Path("uuid") uuid: String): Call<EpisodeResponse>
}
