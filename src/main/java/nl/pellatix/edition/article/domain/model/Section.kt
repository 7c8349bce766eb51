/*
 * Identifies an article section; title and urlPath may be absent.
 */
package nl.pellatix.edition.article.domain.model

data class Section(
    val sectionId: String,
    val title: String?,
    val urlPath: String?,
)
