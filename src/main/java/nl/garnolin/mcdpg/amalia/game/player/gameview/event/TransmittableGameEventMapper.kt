/*
 * Turns outgoing events into the JSON string sent to the page, in either the flattened "action"
 * style or the Json instance's own encoding.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

internal class TransmittableGameEventMapper(private val json: Json) {
    fun toJsPayload(event: TransmittableGameEvent): String {
        // Flattened events are built from actionKey and jsonData, so the injected Json settings do
        // not apply to them.
        return if (event is FlattenedActionDataSerializable) {
            event.toSerializedJson().toString()
        } else {
            json.encodeToString<TransmittableGameEvent>(event)
        }
    }
}
