package nl.pellatix.edition.overview.presentation.model

/**
 * This class is sealed, so a when over block view data must cover every subtype.
 */
sealed class OverviewBlockViewData
