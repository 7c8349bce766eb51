/*
 * Converts arbitrary values, including org.json objects and serializable classes, into kotlinx
 * JsonElement trees, recursing through arrays, lists, maps, JSONObject and JSONArray so that
 * nested members are converted the same way. toJsonString encodes that tree with the caller's
 * Json, and toMutable turns arrays and objects back into plain lists and maps. The getters return
 * null when the receiver is null, the key is absent or the value has another shape.
 */
package be.pellatix.advertising.banner.base.util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.serializer
import org.json.JSONArray
import org.json.JSONObject
import kotlin.reflect.full.createType

/**
 * Generically convert an arbitrary object to a JsonElement.
 * If it is an object, it should be serializable otherwise this will throw.
 */
fun Any?.toJsonElement(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Array<*> -> JsonArray(map { it.toJsonElement() })
    is List<*> -> JsonArray(map { it.toJsonElement() })
    is Map<*, *> -> JsonObject(entries.associate { it.key.toString() to it.value.toJsonElement() })
    else -> {
        if (this is JSONObject) {
            val members = mutableMapOf<String, JsonElement>()
            val keyIterator = keys()
            while (keyIterator.hasNext()) {
                val key = keyIterator.next()
                members[key] = this.get(key).toJsonElement()
            }
            JsonObject(members)
        } else if (this is JSONArray) {
            JsonArray(List(length()) { this.get(it).toJsonElement() })
        } else {
            // The serializer is looked up from the runtime class and encoded with the default Json
            // instance, not any caller configuration.
            val type = this::class.createType()
            Json.encodeToJsonElement(serializer(type), this)
        }
    }
}

fun Any?.toJsonString(json: Json): String {
    val element = toJsonElement()
    // The json argument only affects this final encoding step.
    return json.encodeToString(JsonElement.serializer(), element)
}

/**
 * Convert a JsonElement to mutable lists and maps; other elements are returned as is.
 */
fun JsonElement.toMutable(): Any? {
    return when (this) {
        is JsonArray -> map { it.toMutable() }
        is JsonObject -> entries.associate { (k, v) -> k to v.toMutable() }
        else -> this
    }
}

/**
 * contentOrNull yields null for JsonNull, and the cast yields null for nested objects or arrays.
 */
fun JsonObject?.getString(key: String): String? = (this?.get(key) as? JsonPrimitive)?.contentOrNull

fun JsonObject?.getObject(key: String): JsonObject? = this?.get(key) as? JsonObject

/**
 * Only a Map, JsonObject or JSONObject value produces a result here.
 */
fun HashMap<String, Any?>.getAsJsonObject(key: String) = get(key).toJsonElement() as? JsonObject
