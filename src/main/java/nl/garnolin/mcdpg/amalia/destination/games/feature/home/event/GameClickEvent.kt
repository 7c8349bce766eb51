/*
 * Click on a game, giving its id, its index in the list and the tracking type of that list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.event

import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType

public data class GameClickEvent(
    public val gameId: String,
    public val indexInList: Int,
    public val listType: TrackingListType,
)
