package nl.pellatix.edition.archive.presentation.ui.header.main

/**
 * The view state for the ArchiveHeader.
 */
internal sealed class ArchiveHeaderViewState {
  /**
   * State without view data.
   */
  data object Idle : ArchiveHeaderViewState() {
    /**
     * Pinned to the literal "Idle" so logs and tests keep a stable name.
     */
    override fun toString(): String = "Idle"
  }

  /**
   * The state displayed when view data is available.
   */
  data class Content(val viewData: ArchiveHeaderViewData) : ArchiveHeaderViewState()
}
