/*
 * Domain game bundle with an id, titles, its game items, a flag for whether more items exist
 * beyond these, and a tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GameBundle(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val containsMoreItems: Boolean,
    val trackingVariables: TrackingVariables
) {

    public data class TrackingVariables(val slug: String)
}
