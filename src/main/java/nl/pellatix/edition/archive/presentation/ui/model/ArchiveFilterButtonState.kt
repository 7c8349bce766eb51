package nl.pellatix.edition.archive.presentation.ui.model

/** Whether the archive's filter chips can be used; disabled while papers are being removed. */
sealed class ArchiveFilterButtonState {
    data object Enabled : ArchiveFilterButtonState()
    data object Disabled : ArchiveFilterButtonState()
}
