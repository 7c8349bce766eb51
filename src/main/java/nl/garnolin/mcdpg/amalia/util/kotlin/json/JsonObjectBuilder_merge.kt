package nl.garnolin.mcdpg.amalia.util.kotlin.json

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Merge the given [jsonObject] into the current [JsonObjectBuilder].
 */
public fun JsonObjectBuilder.merge(jsonObject: JsonObject): Unit =
    jsonObject.forEach { (key, element) -> this.put(key, element) }

/**
 * Merge the given [map] into the current [JsonObjectBuilder].
 */
public fun JsonObjectBuilder.merge(map: Map<String, String>) = map.forEach { (key, element) -> this.put(key, element) }
