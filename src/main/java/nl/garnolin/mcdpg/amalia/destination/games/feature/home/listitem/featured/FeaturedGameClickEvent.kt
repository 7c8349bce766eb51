/*
 * Click payload: the game id, its list index and the featured list slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

internal data class FeaturedGameClickEvent(
    val gameId: String,
    val indexInList: Int,
    val featuredListSlug: String,
)
