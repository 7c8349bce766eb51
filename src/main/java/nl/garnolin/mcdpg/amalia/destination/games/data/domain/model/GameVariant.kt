/*
 * One game variant: an id, a display name and its publication items.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

data class GameVariant(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItem>
)
