package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import nl.garnolin.mcdpg.amalia.util.kotlin.json.merge

/**
 * Intermediate base class that can be used for data classes that want to use the "flattened json" serialization style
 * used in the GameEvent APIs.
 *
 * In this style, the "action" property encodes the discriminator and the data's own properties sit beside it.
 *
 * Example:
 *     {"action": "base", "value": 10}
 */
abstract class FlattenedActionDataSerializable {
    fun toSerializedJson() =
        buildJsonObject {
            // The action key is written first, then the event's own properties are merged in
            // beside it at the top level rather than nested.
            put(KEY_ACTION, actionKey)
            merge(jsonData)
        }

    abstract val actionKey: String
    abstract val jsonData: JsonObject

    companion object {
        private const val KEY_ACTION = "action"
    }
}
