/*
 * View data for a column slider: an ordered list of columns, each holding its own list of content
 * items.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewListItemSliderViewData(
    override val groupId: String,
    val columns: List<SliderColumn>
) : OverviewBlockViewData() {

    data class SliderColumn(
        val items: List<OverviewContentItemViewData>
    )
}
