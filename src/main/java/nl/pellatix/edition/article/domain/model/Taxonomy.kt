/*
 * Wraps an article's classification, whose section may be null when none is known.
 */
package nl.pellatix.edition.article.domain.model

data class Taxonomy(
    val section: Section?,
)
