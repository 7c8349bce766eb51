package nl.pellatix.edition.overview.presentation.model

/**
 * This class is sealed, so a when over block view data must cover every subtype.
 */
sealed class OverviewBlockViewData {
    /** The block group this block belongs to; its theme is looked up by this id. */
    abstract val groupId: String
}
