/*
 * Pairs a preferred component with a fallback, each decoded through the componentName-based
 * serializer.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DynamicTouchPointDto(
    val preferred: DynamicTouchPointComponentDto,
    val fallback: DynamicTouchPointComponentDto
)
