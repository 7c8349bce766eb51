/*
 * Fetches a creative's enrichment JSON over HTTP and decodes it into a CreativeEnrichmentModel
 * using the injected Json instance. fetch rejects a null or empty id before any request is made.
 * It then builds the URL from the id and passes the response body to convertToModel inside the
 * request wrapper.
 */
package be.pellatix.advertising.banner.enrichments.service

import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.enrichments.LeadformJson
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.enrichments.utils.request
import kotlinx.serialization.json.Json

class CreativeEnrichmentService(
    private val jsonInstance: Json = LeadformJson.json,
    private val httpClient: HttpClient = HttpClient.INSTANCE
) {
    companion object Factory {
        fun create(): CreativeEnrichmentService = CreativeEnrichmentService()
    }

    suspend fun fetch(creativeId: String?): CreativeEnrichmentModel? {
        if (creativeId == null || creativeId.isEmpty()) {
            warn("creativeId was null or empty")
            return null
        }

        return request {
            val result = httpClient.get(
                url = "https://cdn.adnetwork.example/creative-enrichments/$creativeId.json",
                timeout = 5000
            )
            convertToModel(result)
        }
    }

    /**
     * A null body returns null without decoding, and the nullable type argument also lets a JSON
     * null literal decode to null.
     */
    fun convertToModel(json: String?): CreativeEnrichmentModel? {
        if (json != null) {
            return jsonInstance.decodeFromString<CreativeEnrichmentModel?>(json)
        }
        return null
    }
}
