/*
 * Closed set of page parts: a block group with a header and style, an ad slot with raw config
 * JSON, or Unknown, so a when over them needs no else.
 */
package nl.pellatix.edition.overview.domain.model

sealed class OverviewPageComponent {
    data class Group(
        val header: OverviewBlockGroupHeader,
        val style: OverviewBlockGroupStyle,
        val blocks: List<OverviewPageBlock>,
    )  : OverviewPageComponent()
    data class Advertisement(
        val cacheId: String,
        val slotName: String,
        val configJson: String,
    )  : OverviewPageComponent()

    data object Unknown  : OverviewPageComponent()
}
