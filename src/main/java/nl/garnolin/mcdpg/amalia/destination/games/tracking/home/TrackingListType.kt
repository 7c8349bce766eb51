package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

/**
 * The home page list a clicked game was in, for the click tracking.
 */
public sealed interface TrackingListType {
    public data object RecentlyPlayed : TrackingListType
    public data object NewsList : TrackingListType
    public data class Bundle(val slug: String) : TrackingListType
    public data class Featured(val slug: String) : TrackingListType
    public data class Playlist(val slug: String) : TrackingListType
}
