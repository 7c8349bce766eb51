/*
 * Turns the archive's selected filter, editing flag and downloaded count into one header view data
 * value. The brand is injected once and only affects the title style. The other inputs arrive with
 * each invoke call, which builds both filter chips, the remove-button label and the title in a
 * single pass. Each call therefore returns a complete snapshot, and the mapper keeps no state
 * between calls.
 */
package nl.pellatix.edition.archive.presentation.ui.header.main

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.archive.presentation.ui.header.filters.ArchiveHeaderToggleFilterChipsViewData
import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.feature.edition.archive.R
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.MultiString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

internal class ArchiveHeaderViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {

    /**
     * Filters are disabled while editing, and the remove button then reads as cancel instead of
     * delete. Exactly one chip is marked selected, the one equal to selectedFilter. The exhaustive
     * when in getArchiveHeaderTitle shows that Downloaded and Recent are the only filter cases.
     */
    operator fun invoke(selectedFilter: ArchiveFilterState,
        isEditing: Boolean,
        downloadedCount: Int): ArchiveHeaderViewData {
        return ArchiveHeaderViewData(
            areFiltersEnabled = isEditing.not(),
            downloadedButtonViewData = getDownloadsFilter(
                downloadCount = downloadedCount,
                isSelected = selectedFilter == ArchiveFilterState.Downloaded
            ),
            recentButtonViewData = getRecentFilter(isSelected = selectedFilter == ArchiveFilterState.Recent),
            removeButtonTitleViewData = if (isEditing) {
                ResourceString(R.string.PaperLandingPage_archive_button_cancel)
            } else {
                ResourceString(R.string.PaperLandingPage_archive_button_delete)
            },
            selectedFilter = selectedFilter,
            title = getArchiveHeaderTitle(brand, selectedFilter)
        )
    }

    /**
     * Recent maps to the "all" title string, which matches the Recent chip, whose label also uses
     * an "all" string.
     */
    private fun getArchiveHeaderTitle(brand: DpgBrand, selectedFilter: ArchiveFilterState): StyleableViewDataString {
        val title = when (selectedFilter) {
            ArchiveFilterState.Downloaded -> ResourceString(R.string.PaperLandingPage_archive_title_downloaded)
            ArchiveFilterState.Recent -> ResourceString(R.string.PaperLandingPage_archive_title_all)
        }

        return StyleableViewDataString(
            text = title,
            style = brand.getArchiveTitleStyle()
        )
    }

    private fun getRecentFilter(isSelected: Boolean) = ArchiveHeaderToggleFilterChipsViewData.Recent(
        label = ResourceString(R.string.PaperLandingPage_archive_filterButton_all),
        isSelected = isSelected
    )

    private fun getDownloadsFilter(downloadCount: Int,
        isSelected: Boolean) = ArchiveHeaderToggleFilterChipsViewData.Downloaded(
        label = getDownloadsFilterLabel(downloadCount),
        isSelected = isSelected
    )

    /**
     * A positive count adds a raw "(n)" after the translated label, joined by a single space, so 3
     * downloads give the label followed by " (3)". Zero, and any negative count, show the plain
     * label with no number.
     */
    private fun getDownloadsFilterLabel(downloadedCount: Int): ViewDataString =
        if (downloadedCount > 0) {
            MultiString(
                separator = " ",
                values = listOf(
                    ResourceString(R.string.PaperLandingPage_archive_filterButton_downloaded),
                    RawString(value = "($downloadedCount)")
                )
            )
        } else {
            ResourceString(R.string.PaperLandingPage_archive_filterButton_downloaded)
        }
}
