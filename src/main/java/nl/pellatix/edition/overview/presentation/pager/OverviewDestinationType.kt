package nl.pellatix.edition.overview.presentation.pager

/**
 * Which overview the pager shows: the home tab, or a section opened from elsewhere (with a back
 * button). Passed as the "destinationType" navigation argument.
 */
enum class OverviewDestinationType {
    Home,
    Section,
}
