/*
 * Turns a JSON string from the page into a ReceivableGameEvent using the injected Json
 * configuration.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.ReceivableGameEvent
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ReceivableGameEventMapper(private val json: Json) {
    fun toReceivableGameEvent(jsonString: String): ReceivableGameEvent {
        try {
            return json.decodeFromString<ReceivableGameEvent>(jsonString)
        } catch (e: Throwable) {
            log("Failed to deserialize GameEvent $jsonString")
            return ReceivableGameEvent.Unknown
        }
    }
}
