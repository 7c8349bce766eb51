/*
 * Bundle details with titles, game items and a tracking slug. Unlike GameBundle, it has no id and
 * no more-items flag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public data class GameBundleDetails(
    val title: String,
    val subtitle: String,
    val items: ImmutableList<GameListItem>,
    val trackingVariables: TrackingVariables
) {

    public data class TrackingVariables(val slug: String)
}
