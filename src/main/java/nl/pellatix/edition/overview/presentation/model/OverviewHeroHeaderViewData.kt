/*
 * View data for a hero header block, holding a single content element rather than a list of items.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentElementViewData

data class OverviewHeroHeaderViewData(
    override val groupId: String,
    val content: OverviewContentElementViewData,
) : OverviewBlockViewData()
