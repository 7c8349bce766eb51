/*
 * Serializable response that maps each string key to one dynamic touch point.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response

import kotlinx.serialization.Serializable

@Serializable
data class DynamicTouchPointsDto(
    val touchPoints: Map<String, DynamicTouchPointDto>,
)
