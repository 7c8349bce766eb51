package nl.pellatix.edition.overview.presentation.model

/**
 * Unlike the content blocks, card slider items use their own item type.
 */
internal data class OverviewCardSliderViewData(
    override val groupId: String,
    val items: List<OverviewCardSliderItemViewData>,
) : OverviewBlockViewData()
