/*
 * View data for a compact content slider block, pairing its group id with its content items.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewCompactContentSliderViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
) : OverviewBlockViewData()
