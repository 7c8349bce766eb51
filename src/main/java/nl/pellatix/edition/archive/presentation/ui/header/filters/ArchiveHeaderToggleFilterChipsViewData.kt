package nl.pellatix.edition.archive.presentation.ui.header.filters

import nl.pellatix.edition.archive.presentation.ui.model.ArchiveFilterState
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * View data for the archive header toggle filter chips.
 */
sealed class ArchiveHeaderToggleFilterChipsViewData {
  /**
   * Each subclass fixes this to its own filter state, so callers can read which filter a chip
   * toggles without checking the subclass.
   */
  abstract val filter: ArchiveFilterState
  abstract val label: ViewDataString
  abstract val isSelected: Boolean

  /**
   * View data for the Downloaded filter chip.
   */
  data class Downloaded(override val label: ViewDataString, override val isSelected: Boolean) : ArchiveHeaderToggleFilterChipsViewData() {
    /**
     * Declared in the body, so it is left out of equals, hashCode and copy.
     */
    override val filter: ArchiveFilterState = ArchiveFilterState.Downloaded
  }

  /**
   * View data for the Recent filter chip.
   */
  data class Recent(override val label: ViewDataString, override val isSelected: Boolean) : ArchiveHeaderToggleFilterChipsViewData() {
    override val filter: ArchiveFilterState = ArchiveFilterState.Recent
  }

}
