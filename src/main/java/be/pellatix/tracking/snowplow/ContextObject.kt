/*
 * Holds a schema string with its JSON data, serializable by kotlinx.
 */
package be.pellatix.tracking.snowplow

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ContextObject(
    val schema: String,
    val data: JsonElement
)
