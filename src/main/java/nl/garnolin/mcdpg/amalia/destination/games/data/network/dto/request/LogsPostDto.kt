/*
 * Serializable request body carrying log messages, each a map of string keys to string values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

import kotlinx.serialization.Serializable

@Serializable
data class LogsPostDto(
    val messages: List<Map<String, String>>,
)
