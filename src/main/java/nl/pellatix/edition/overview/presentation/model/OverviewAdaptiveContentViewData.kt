/*
 * View data for an adaptive content block: its group id plus its content items, kept in the order
 * given.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewAdaptiveContentViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
) : OverviewBlockViewData()
