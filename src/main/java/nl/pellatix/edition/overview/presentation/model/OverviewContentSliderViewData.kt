/*
 * View data for a content slider block, carrying its group id and its list of content items.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewContentSliderViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
) : OverviewBlockViewData()
