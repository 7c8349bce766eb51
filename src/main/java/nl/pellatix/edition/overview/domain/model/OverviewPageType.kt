/*
 * Domain kind of overview page: section, dossier or home.
 */
package nl.pellatix.edition.overview.domain.model

enum class OverviewPageType {
    Section,
    Dossier,
    Home,
}
