/*
 * Builds placeholder playlists for the skeleton state. Each read of playlists creates six GameList
 * entries, and each entry holds ten alike rows with lorem text, an empty icon and a fixed tracking
 * slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.playlists

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

/**
 * Contains fake data to populate the playlists skeleton.
 */
internal object PlaylistsSkeletonData {

    private const val MINIMUM_PLAYLISTS = 6
    private const val MINIMUM_GAMES_PER_PLAYLIST = 10

    /**
     * Because this is a getter and not a stored value, every access allocates new lists, 6 × 10 =
     * 60 items in total.
     */
    val playlists: ImmutableList<GameList>
        get() = List(MINIMUM_PLAYLISTS) {
            GameList(
                title = AmaliaLoremIpsum.short,
                items = List(MINIMUM_GAMES_PER_PLAYLIST) {
                    // All rows share gameId "id". PlaylistItems drops clicks while showAsSkeleton
                    // is true, so in that state this id never reaches onGameClick.
                    GameListItem(
                        gameId = "id",
                        title = AmaliaLoremIpsum.short,
                        subtitle = AmaliaLoremIpsum.medium,
                        icon = Image("", ""),
                        isPremium = false,
                    )
                }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = "slug",
                ),
            )
        }.toImmutableList()
}
