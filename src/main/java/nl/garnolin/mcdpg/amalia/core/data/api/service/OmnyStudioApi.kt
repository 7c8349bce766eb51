/*
 * Retrofit endpoints that fetch a playlist's clips or a single clip, both scoped by an org path
 * segment.
 */
package nl.garnolin.mcdpg.amalia.core.data.api.service

import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.Clips
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OmnyStudioApi {

    /**
     * Retrofit URL-encodes both path values because encoded is not set.
     */
    @GET("/{org}/playlists/{playlist_id}/clips")
    fun getPlaylistClips(
        @Path("org")
        org: String,
        @Path("playlist_id")
        playlistId: String
    ): Call<Clips>

    @GET("/{org}/clips/{id}")
    fun getClipsDetails(
        @Path("org")
        org: String,
        @Path("id")
        clipId: String
    ): Call<Clip>
}
