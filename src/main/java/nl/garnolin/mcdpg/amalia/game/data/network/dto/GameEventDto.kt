/*
 * Defines the game-event body: a game_event object holding game_id, type and payload.
 */
package nl.garnolin.mcdpg.amalia.game.data.network.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GameEventDto(
    @SerialName("game_event")
    val gameEvent: GameEvent
) {

    @Serializable
    data class GameEvent(
        @SerialName("game_id")
        val gameId: String,
        val type: String,
        val payload: EmptyPayload = EmptyPayload()
    )

    /**
     * Has no properties, so it encodes as an empty JSON object.
     */
    @Serializable
    class EmptyPayload
}
