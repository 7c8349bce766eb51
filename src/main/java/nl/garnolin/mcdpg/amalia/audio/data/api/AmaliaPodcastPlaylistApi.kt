package nl.garnolin.mcdpg.amalia.audio.data.api

import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

/**
 * The older playlist call of the podcast backend (written from its caller, the older
 * AmaliaPodcastPlaylistRepository): one playlist by its full slug ("show-playlist").
 */
internal interface AmaliaPodcastPlaylistApi {
    suspend fun getPlaylist(slug: String): AmaliaResult<PodcastPlaylistDto>
}
