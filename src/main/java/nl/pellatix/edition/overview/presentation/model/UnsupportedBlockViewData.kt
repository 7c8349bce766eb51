package nl.pellatix.edition.overview.presentation.model

/**
 * A block this app version can't show; the overview draws an empty item with the description.
 */
data class UnsupportedBlockViewData(
    val description: String,
    override val groupId: String = "",
) : OverviewBlockViewData()
