package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

/** Holds information about a clicked game in a playlist. */
data class PlaylistsGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val playlistSlug: String,
)
