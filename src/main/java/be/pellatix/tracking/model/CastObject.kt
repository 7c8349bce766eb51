/*
 * Pairs an optional JSON value with a CastType, serializable by kotlinx.
 */
package be.pellatix.tracking.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CastObject(
    val value: JsonElement?,
    val type: CastType
)
