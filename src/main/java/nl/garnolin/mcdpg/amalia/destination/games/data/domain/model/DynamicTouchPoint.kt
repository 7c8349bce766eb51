/*
 * Domain content for a dynamic touch point. It is either Empty, or a bundle holding a subtitle,
 * game items and a tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

import kotlinx.collections.immutable.ImmutableList

public sealed interface DynamicTouchPoint {

    public data object Empty : DynamicTouchPoint

    public data class DynamicBundle(
        val subtitle: String,
        val items: ImmutableList<GameListItem>,
        val tracking: TrackingVariables
    ) : DynamicTouchPoint {

        public data class TrackingVariables(val slug: String)
    }
}
