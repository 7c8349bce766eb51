/*
 * Turns context data into Snowplow-ready form in two ways: a list of raw JSON strings becomes
 * SelfDescribingJson objects, and a parameter map becomes an encoded JSON context string. Both
 * paths catch failures and put an error payload from SnowplowErrorBuilder in place of the bad
 * input, so callers receive an error context instead of an exception.
 */
package be.pellatix.tracking.snowplow

import be.pellatix.tracking.base.Logger
import be.pellatix.tracking.snowplow.SnowplowErrorBuilder.ErrorType
import be.pellatix.tracking.snowplow.model.SnowplowEvent
import be.pellatix.tracking.util.isEmpty
import be.pellatix.tracking.util.toJsonElement

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

import kotlinx.serialization.json.Json

import org.json.JSONObject

class SnowplowContextConverter(
    private val builder: SnowplowErrorBuilder,
    private val logger: Logger = Logger
) {

    fun extractContexts(
        snowplowEvent: SnowplowEvent
    ): List<SelfDescribingJson> {
        // mapNotNull drops entries whose data is missing or empty, while entries that fail to
        // parse become error contexts. For example, three strings where one has empty data and one
        // is invalid JSON give two results.
        return snowplowEvent.customContexts.mapNotNull {
            try {
                val jsonObject = JSONObject(it)

                val processedJson = SnowplowTypeUnwrapper.unwrapJSONObject(jsonObject)
                // optJSONObject yields null when data is absent or not an object, so such entries
                // are skipped rather than failing.
                val data = processedJson.optJSONObject("data")
                // getString throws when schema is missing, which sends the entry to the error
                // branch.
                val schema = processedJson.getString("schema")

                // Contexts without data or with empty data are skipped
                data?.takeIf { d -> !d.isEmpty() }?.let { nonEmptyData ->
                    SelfDescribingJson(
                        schema,
                        nonEmptyData
                    )
                }
            } catch (e: Exception) {
                // The error records the event's method and parameters, not the string that failed.
                val error = builder.build(
                    ErrorType.Json,
                    snowplowEvent.method,
                    snowplowEvent.parameters
                )
                SelfDescribingJson(
                    error.schema,
                    error.content
                )
            }
        }
    }

    fun buildContext(parameters: Map<String, Any?>): String {
        // The schema key is removed here so it appears only as the top-level schema, not inside
        // data.
        val mappedData = parameters.filterKeys { it != "schema" }

        val json = try {
            // A schema that is not a String becomes null and triggers the exception below.
            val schema = parameters["schema"] as? String
            if (schema.isNullOrEmpty()) throw IllegalArgumentException("Value for \"schema\" key is empty or null")
            ContextObject(
                schema = schema,
                data = mappedData.toJsonElement()
            )
        } catch (e: Exception) {
            logger.e("Error building context object: $e")
            // No method is passed, so the error content has no originalMethod entry.
            val error = builder.build(
                ErrorType.ContextConverter,
                originalData = parameters
            )
            ContextObject(
                schema = error.schema,
                data = error.content.toJsonElement(),
            )
        }

        return Json.encodeToString(ContextObject.serializer(), json)
    }
}
