package be.pellatix.advertising.banner.enrichments

import kotlinx.serialization.json.Json

/**
 * The JSON setup of leadform and enrichment requests and answers.
 */
object LeadformJson {
    val json: Json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        coerceInputValues = true
    }
}
