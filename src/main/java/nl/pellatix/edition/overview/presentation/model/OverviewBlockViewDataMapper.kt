package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock

/**
 * Pairs a page block type with its view data type: maps one block of a group to its view data.
 */
interface OverviewBlockViewDataMapper<B : OverviewPageBlock, VD : OverviewBlockViewData> {
    fun map(block: B, groupId: String): VD?
}
