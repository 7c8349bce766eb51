package nl.pellatix.edition.archive.presentation.ui.header.main

import nl.pellatix.edition.archive.presentation.ui.header.filters.ArchiveHeaderToggleFilterChipsViewData
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * The view data that is used to render the title, edit and filter buttons of the archive header.
 */
data class ArchiveHeaderViewData(
    val areFiltersEnabled: Boolean,

    val downloadedButtonViewData: ArchiveHeaderToggleFilterChipsViewData,
    val recentButtonViewData: ArchiveHeaderToggleFilterChipsViewData,
    val removeButtonTitleViewData: ViewDataString,
    val selectedFilter: ArchiveFilterState,
    val title: StyleableViewDataString
)
