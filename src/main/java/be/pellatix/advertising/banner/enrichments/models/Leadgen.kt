/*
 * Serializable model pairing a string map with raw JSON output; both naming fields default to null
 * when absent.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Leadgen(
    private val product: String? = null,
    private val template: String? = null,
    val data: Map<String, String>,
    val output: JsonElement,
    val submitUrl: String? = null,
) {
    /**
     * Prefers product, then template, else an empty string.
     */
    val productName: String
        get() = product ?: template ?: ""
}
