/*
 * View data for a card slider block: its group id and its list of content items.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewCardSliderViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
) : OverviewBlockViewData()
