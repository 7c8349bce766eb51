/*
 * Wraps header content as a block belonging to the overview group named by groupId.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewHeaderContentViewData

data class OverviewPageHeaderViewData(
    override val groupId: String,
    val content: OverviewHeaderContentViewData,
) : OverviewBlockViewData()
