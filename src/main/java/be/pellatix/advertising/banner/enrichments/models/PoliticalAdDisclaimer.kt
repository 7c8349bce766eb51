/*
 * Serializable model with a required product and a string map.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

@Serializable
data class PoliticalAdDisclaimer(
    val data: Map<String, String>,
    val product: String,
)
