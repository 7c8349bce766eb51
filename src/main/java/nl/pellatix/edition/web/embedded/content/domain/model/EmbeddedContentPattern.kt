/*
 * Carries two lists of pattern strings that the repository returns together.
 */
package nl.pellatix.edition.web.embedded.content.domain.model

data class EmbeddedContentPattern(
    val embeddedWebContentPatterns: List<String>,
    val isBrandContentPattern: List<String>
)
