/*
 * Turns a JSON string from the game page into a GameEvent, logging the raw payload and returning
 * GameEvent.Unknown whenever decoding throws.
 */
package nl.garnolin.mcdpg.game.ui.gameview.event

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.sdk.ext.log

internal class GameEventMapper(private val json: Json) {

    fun toDomain(jsonString: String): GameEvent {
        return try {
            json.decodeFromString(jsonString)
        } catch (t: Throwable) {
            log("Failed to deserialize GameEvent $jsonString")
            GameEvent.Unknown
        }
    }
}
