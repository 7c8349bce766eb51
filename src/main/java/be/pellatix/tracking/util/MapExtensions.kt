package be.pellatix.tracking.util

import be.pellatix.tracking.snowplow.SnowplowTypeUnwrapper
import kotlinx.serialization.json.JsonElement
import org.json.JSONObject

/**
 * The value under [key] as text; [default] when it is missing, or empty while [isRequired].
 */
internal fun Map<String, Any?>.stringValue(key: String, default: String, isRequired: Boolean = false): String {
    val value = this[key]?.toString() ?: return default
    return if (isRequired && value.isEmpty()) default else value
}

internal fun Map<String, Any?>.optionalStringValue(key: String, default: String?): String? =
    this[key]?.toString() ?: default

/**
 * A number or numeric text under [key]; [default] when missing or not a number.
 */
internal fun Map<String, Any?>.optionalDoubleValue(key: String, default: Double?): Double? =
    when (val value = this[key]) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull() ?: default
        else -> default
    }

internal fun JSONObject.isEmpty(): Boolean = length() == 0

internal fun toJsonElement(obj: Any?): JsonElement = SnowplowTypeUnwrapper.toJsonElement(obj)

@JvmName("anyToJsonElement")
internal fun Any?.toJsonElement(): JsonElement = SnowplowTypeUnwrapper.toJsonElement(this)
