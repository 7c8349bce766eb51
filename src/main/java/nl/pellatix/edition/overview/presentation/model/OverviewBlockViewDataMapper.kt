package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.domain.model.OverviewPageBlock

/**
 * This marker pairs a page block type with its view data type and declares no members.
 */
internal interface OverviewBlockViewDataMapper<B : OverviewPageBlock, VD : OverviewBlockViewData>
