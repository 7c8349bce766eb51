/*
 * Holds an item's text block: an alignment, a required title, and an optional label, sub-label and
 * intro.
 */
package nl.pellatix.edition.overview.domain.model.content

data class OverviewPageText(
    val alignment: TextAlignment,
    val label: String?,
    val subLabel: String?,
    val title: OverviewPageTextTitle,
    val intro: String?
)
