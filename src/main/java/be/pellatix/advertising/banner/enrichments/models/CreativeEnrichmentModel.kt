package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

/**
 * The enrichments of one creative, as the enrichment CDN serves them: a leadform, a political ad
 * disclaimer and/or a feed the ad's values are read from. Each is absent when the creative has none.
 */
@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen? = null,
    val politicalAdDisclaimer: PoliticalAdDisclaimer? = null,
    val feed: FeedEnrichment? = null,
)
