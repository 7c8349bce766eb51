package nl.pellatix.edition.overview.domain.model

sealed class OverviewPageType {
    data object Section : OverviewPageType()
    data object Dossier : OverviewPageType()
    data object Home : OverviewPageType()
}
