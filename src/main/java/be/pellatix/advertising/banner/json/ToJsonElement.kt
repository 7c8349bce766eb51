package be.pellatix.advertising.banner.json

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializer
import kotlin.reflect.full.createType

/**
 * Converts this value to [JsonElement].
 */
public fun Any?.toJsonElement(): JsonElement = when (this) {
    // Null at any depth, including list elements and map values, becomes JsonNull.
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Array<*> -> this.map { it.toJsonElement() }.let(::JsonArray)
    is List<*> -> buildList {
        // Elements are converted recursively, keeping their order.
        this@toJsonElement.forEach { add(it.toJsonElement()) }
    }.let(::JsonArray)

    is Map<*, *> -> this.entries.associate {
        // Keys become strings via toString, so a null key yields "null" and keys with equal string
        // forms collide; associate keeps the last such entry.
        it.key.toString() to it.value.toJsonElement()
    }.let(::JsonObject)

    else -> Json.encodeToJsonElement(serializer(this::class.createType()), this)
}

/**
 * Converts this value to [JsonElement] and serialises it.
 */
public fun Any?.toJsonString(): String =
    Json.encodeToString<JsonElement>(toJsonElement())

/**
 * Converts this element to mutable collections: arrays become lists and objects become maps,
 * other elements are returned as they are.
 */
public fun JsonElement.toMutable(): Any = when (this) {
    is JsonArray -> this.toMutableList().map { it.toMutable() }
    is JsonObject -> this.toMutableMap().mapValues { it.value.toMutable() }
    else -> this
}
