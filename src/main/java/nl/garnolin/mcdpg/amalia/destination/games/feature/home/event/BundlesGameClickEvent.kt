/*
 * Click on a game inside a bundle list, giving the game id, its position in that list and the
 * list's slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

public data class BundlesGameClickEvent(
    public val gameId: String,
    public val indexInList: Int,
    public val bundleListSlug: String,
)
