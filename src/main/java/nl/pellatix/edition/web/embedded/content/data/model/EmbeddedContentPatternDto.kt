/*
 * Serializable shape holding two nullable string lists of embedded content patterns.
 */
package nl.pellatix.edition.web.embedded.content.data.model

import kotlinx.serialization.Serializable

@Serializable
data class EmbeddedContentPatternDto(
    val embeddedWebContentPatterns: List<String>?,
    val isBrandContentPattern: List<String>?,
)
