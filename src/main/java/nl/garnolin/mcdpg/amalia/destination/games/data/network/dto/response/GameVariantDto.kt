/*
 * Serializable game variant holding an id, a name and its publications; none has a default, so
 * decoding needs every field.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GameVariantDto(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItemDto>,
)
