package be.pellatix.podcast.api

import be.pellatix.podcast.model.Clip
import be.pellatix.podcast.model.Clips
import be.pellatix.podcast.model.Playlist
import be.pellatix.podcast.model.Programs
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Omny catalog of the organisation ([PodcastApiService] sets the base URL): its programs, a clip, a playlist
 * and the clips of a playlist.
 */
interface PodcastApi {

    @GET("programs")
    fun getPrograms(): Single<Response<Programs>>

    @GET("clips/{clipId}")
    fun getClipsDetails(@Path("clipId") clipId: String): Single<Response<Clip>>

    @GET("playlists/{playlistId}")
    fun getPlaylistDetails(@Path("playlistId") playlistId: String): Single<Response<Playlist>>

    @GET("playlists/{playlistId}/clips")
    fun getPlaylistClips(@Path("playlistId") playlistId: String): Single<Response<Clips>>
}
