package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

/**
 * A feed to fetch the ad's values from: its [url], and per value name the dot-separated path of
 * the value in the feed's answer ([fieldMapping], e.g. "title" to "items.0.title").
 */
@Serializable
data class FeedEnrichment(
    val url: String,
    val fieldMapping: Map<String, String> = emptyMap(),
)
