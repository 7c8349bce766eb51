/*
 * Turns tracking values that may be wrapped as cast objects (a CastType plus a JSON value) into
 * plain Kotlin values. Input arrives as a string map or a JSONObject. Each value is parsed to JSON
 * and tried as a CastObject; if that works, its value is converted by its type. Otherwise, objects
 * and arrays are unwrapped field by field and element by element, and primitives are narrowed to
 * String, Boolean, Int, Long, Float or Double. The object keeps no state, and parse or decode
 * failures become null or fall back to the raw value.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.model.CastObject
import be.pellatix.tracking.model.CastType
import kotlinx.serialization.json.*
import org.json.JSONObject

internal object SnowplowTypeUnwrapper {

    fun unwrapMapString(input: Map<String, String>): Map<String, Any?> {
        val map = input.mapValues { (_, value) ->
            val jsonString = value.trim()
            val jsonElement = safeParseToJsonElement(jsonString)
            // Text that is not valid JSON, such as a bare word, parses to null, so the original
            // untrimmed string is kept at the else branch.
            val castObject = jsonElement?.let { tryDeserializeAsCastObject(it) }
            if (castObject != null) {
                unwrapCastObjectValue(castObject)
            } else {
                value
            }
        }
        return map
    }

    /**
     * Round trip: the JSONObject's text goes to kotlinx JSON, is unwrapped to Kotlin values, is
     * rebuilt by toJsonElement, and is parsed back into a JSONObject.
     */
    fun unwrapJSONObject(input: JSONObject): JSONObject =
        JSONObject(toJsonElement(unwrapJsonElement(safeParseToJsonElement(input.toString()))).toString())

    /**
     * Map keys must be Strings or the cast throws; any unknown type is stored as its toString
     * text.
     */
    fun toJsonElement(obj: Any?): JsonElement = when (obj) {
        null -> JsonNull
        is Map<*, *> -> buildJsonObject { obj.forEach { (key, value) -> put(key as String, toJsonElement(value)) } }
        is List<*> -> buildJsonArray { obj.forEach { add(toJsonElement(it)) } }
        is Array<*> -> buildJsonArray { obj.forEach { add(toJsonElement(it)) } }
        is Number -> JsonPrimitive(obj)
        is Boolean -> JsonPrimitive(obj)
        is String -> JsonPrimitive(obj)
        else -> JsonPrimitive(obj.toString()) // fallback
    }

    fun tryDeserializeAsCastObject(jsonElement: JsonElement): CastObject? {
        val result = runCatching {
            Json.decodeFromJsonElement<CastObject>(jsonElement)
        }.getOrNull()

        // A string primitive may itself hold a serialized cast object
        return result ?: {
            if (jsonElement is JsonPrimitive && jsonElement.isString) {
                runCatching {
                    Json.decodeFromJsonElement<CastObject>(Json.parseToJsonElement(jsonElement.content))
                }.getOrNull()
            } else null
        }()
    }

    fun unwrapJsonElement(element: JsonElement?): Any? = when (element) {
        null, is JsonNull -> null
        is JsonObject -> unwrapJsonObject(element)
        is JsonArray -> element.map { unwrapJsonElement(it) }
        is JsonPrimitive -> unwrapPrimitive(element)
    }

    /**
     * An object that decodes as a CastObject collapses to its single unwrapped value; any other
     * object keeps its keys with each value unwrapped recursively.
     */
    fun unwrapJsonObject(jsonObject: JsonObject): Any? {
        val castObject = tryDeserializeAsCastObject(jsonObject)
        return if (castObject != null) {
            unwrapCastObjectValue(castObject)
        } else {
            jsonObject.mapValues { (_, value) -> unwrapJsonElement(value) }
        }
    }

    fun unwrapCastObjectValue(castObject: CastObject): Any? =
        when (castObject.type) {
            // A JSON null value yields an empty string, while an absent value yields null.
            CastType.STRING -> castObject.value?.jsonPrimitive?.let { it.contentOrNull ?: "" }
            CastType.STRING_OR_NULL -> {
                val content = castObject.value?.jsonPrimitive?.contentOrNull
                // Blank text and the literal text null both become null.
                if (content.isNullOrBlank() || content == "null") null else content
            }

            CastType.NUMBER -> castObject.value?.let { unwrapNumber(it) }
            CastType.BOOLEAN -> castObject.value?.jsonPrimitive?.booleanOrNull
            // A value that is not a JSON array yields null instead of a list.
            CastType.ARRAY, CastType.SINGLE_ARRAY -> (castObject.value as? JsonArray)?.map { unwrapJsonElement(it) }
            CastType.JSON_STRING -> castObject.value?.jsonPrimitive?.contentOrNull
            CastType.JSON_PARSED -> castObject.value?.let { unwrapJsonElement(it) }
        }

    /**
     * The content is read as a Double and then narrowed: "3" gives Int 3, "2.5" stays 2.5, "3e9"
     * gives Long 3000000000, and non-numeric text gives null.
     */
    fun unwrapNumber(value: JsonElement): Any? =
        value.jsonPrimitive.content.toDoubleOrNull()?.asIntIfWhole()

    /**
     * Whole values become Int, or Long past the Int range, so 3.0 gives 3 and 2.5 stays 2.5.
     */
    fun Double.asIntIfWhole(): Number =
        if (this % 1.0 == 0.0) (if (this == this.toInt().toDouble()) this.toInt() else this.toLong()) else this

    /**
     * Branch order decides the type: strings come first, so a quoted "5" stays text, and Int is
     * tried before Long so small numbers stay Int. A decimal such as 1.5 becomes Float before
     * Double is tried.
     */
    fun unwrapPrimitive(primitive: JsonPrimitive): Any? = when {
        primitive.isString -> if (primitive.content == "null") null else primitive.content
        primitive.booleanOrNull != null -> primitive.boolean
        primitive.intOrNull != null -> primitive.int
        primitive.longOrNull != null -> primitive.long
        primitive.floatOrNull != null -> primitive.float
        primitive.doubleOrNull != null -> primitive.double
        else -> primitive.contentOrNull
    }

    /**
     * Any parse exception is swallowed and reported as null.
     */
    fun safeParseToJsonElement(json: String): JsonElement? =
        try {
            Json.parseToJsonElement(json)
        } catch (e: Exception) {
            null
        }
}
