/*
 * Pairs a tapped game's id with its position in the list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

data class RecentlyPlayedGameClickEvent(
    val gameId: String,
    val indexInList: Int
)
