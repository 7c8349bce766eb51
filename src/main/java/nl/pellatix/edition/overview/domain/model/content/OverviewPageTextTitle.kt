/*
 * Pairs a title's label text with its OverviewPageTextTitleStyle.
 */
package nl.pellatix.edition.overview.domain.model.content

data class OverviewPageTextTitle(
    val label: String,
    val style: OverviewPageTextTitleStyle
)
