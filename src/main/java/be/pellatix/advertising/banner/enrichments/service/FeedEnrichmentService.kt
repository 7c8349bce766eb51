/*
 * Fetches a feed enrichment document and reshapes it into a flat JSON object keyed by the
 * enrichment's field mapping. fetch builds the URL from feed context entries and performs the GET
 * inside the request wrapper. It hands the body to mapResultToAdNativeFeedObject, which parses the
 * body and resolves each mapping value as a dot-separated path.
 */
package be.pellatix.advertising.banner.enrichments.service

import android.net.Uri
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.enrichments.LeadformJson
import be.pellatix.advertising.banner.enrichments.models.FeedEnrichment
import be.pellatix.advertising.banner.enrichments.utils.request
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

class FeedEnrichmentService(
    private val jsonInstance: Json = LeadformJson.json,
    private val httpClient: HttpClient = HttpClient.INSTANCE
) {
    companion object Factory {
        fun create(): FeedEnrichmentService = FeedEnrichmentService()
    }

    suspend fun fetch(enrichment: FeedEnrichment, feedContext: Map<String, String>?): JsonObject? {
        return request {
            httpClient.get(
                url = buildUrl(enrichment.url, feedContext),
                timeout = 5000
            ).let { data ->
                mapResultToAdNativeFeedObject(data, enrichment.fieldMapping)
            }
        }
    }

    fun buildUrl(url: String, feedContext: Map<String, String>?): String {
        // Without context the URL is returned as is; otherwise each entry is appended, so a key
        // already present in the URL ends up twice rather than replaced.
        if (feedContext == null) return url

        val builder = Uri.parse(url).buildUpon()
        for (entry in feedContext) {
            builder.appendQueryParameter(entry.key, entry.value)
        }
        return builder.build().toString()
    }

    fun mapResultToAdNativeFeedObject(data: String?, fieldMapping: Map<String, String>): JsonObject? {
        // Follows a dot-separated path through nested objects and array indices, JsonNull when absent
        fun getMappedValue(element: JsonElement, fieldPath: String): JsonElement {
            var currentElement = element
            for (path in fieldPath.split(".")) {
                // Reaching a primitive or JsonNull before the path ends makes the result JsonNull,
                // and it stays JsonNull for every later segment.
                when(currentElement) {
                    is JsonObject -> currentElement = currentElement[path] ?: JsonNull
                    is JsonArray -> {
                        // Non-numeric, negative or out-of-range segments give JsonNull, e.g.
                        // items.5 on a three-element items array.
                        currentElement = path.toIntOrNull()?.let { index ->
                            currentElement.jsonArray.getOrNull(index)
                        } ?: JsonNull
                    }
                    else -> currentElement = JsonNull
                }
            }

            return currentElement
        }

        if (data == null) return null

        val jsonElement: JsonElement = jsonInstance.parseToJsonElement(data)
        // Output keys are the mapping's keys; an unresolved path still keeps its key, e.g. price
        // mapped to offer.amount over {"offer":{}} gives {"price":null}.
        val mappedFieldsArray = fieldMapping.map {
            it.key to getMappedValue(jsonElement, it.value)
        }

        return JsonObject(mappedFieldsArray.toMap())
    }
}
