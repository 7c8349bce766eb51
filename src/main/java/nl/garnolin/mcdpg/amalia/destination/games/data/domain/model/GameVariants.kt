/*
 * Holds the variant list plus the position of the chosen variant within items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariants(
    val selectedVariantIndex: Int,
    val items: List<GameVariant>
)
