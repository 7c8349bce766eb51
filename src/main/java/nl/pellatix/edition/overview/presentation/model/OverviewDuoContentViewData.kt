/*
 * View data for a duo content block: a group id plus a list of content items whose size the type
 * does not fix.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

data class OverviewDuoContentViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
) : OverviewBlockViewData()
