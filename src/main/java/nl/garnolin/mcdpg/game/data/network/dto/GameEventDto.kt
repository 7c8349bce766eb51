/*
 * Wraps a game id and event type under a "game_event" key for kotlinx serialization, with
 * snake_case JSON names set by SerialName.
 */
package nl.garnolin.mcdpg.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GameEventDto(
    @SerialName("game_event")
    private val gameEvent: GameEvent
) {

    @Serializable
    internal data class GameEvent(
        @SerialName("game_id")
        private val gameId: String,
        private val type: String,
        private val payload: EmptyPayload = EmptyPayload()
    )

    /**
     * It has no properties, so it serializes as an empty JSON object.
     */
    @Serializable
    internal class EmptyPayload
}
