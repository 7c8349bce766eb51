/*
 * Holds a block group's heading: an optional title, a tap action and a divider.
 */
package nl.pellatix.edition.overview.domain.model

data class OverviewBlockGroupHeader(
    val title: String?,
    val tapAction: OverviewPageTapAction,
    val divider: BlockGroupDivider
)
