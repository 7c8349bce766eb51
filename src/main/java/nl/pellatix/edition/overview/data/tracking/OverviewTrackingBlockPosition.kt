/*
 * Records where a tracked item sits on an overview page and turns its zero-based indices into
 * 1-based positions.
 */
package nl.pellatix.edition.overview.data.tracking

data class OverviewTrackingBlockPosition(
    val groupName: String?,
    val groupIndex: Int,
    val blockIndex: Int,
    val itemIndex: Int,
) {
    /**
     * Example: with itemIndex 2 and groupIndex 1, teaserPosition is 3 and groupPosition is "2.3".
     */
    val teaserPosition = itemIndex + 1

    // 1-based "group.teaser" position
    val groupPosition = "${groupIndex + 1}.${teaserPosition}"
}
