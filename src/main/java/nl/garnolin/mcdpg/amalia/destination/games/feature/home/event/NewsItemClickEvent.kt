/*
 * Click on a news item, giving its index in the list and the URL it points to.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

public data class NewsItemClickEvent(
    public val indexInList: Int,
    public val url: String,
)
