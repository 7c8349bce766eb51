package nl.pellatix.edition.archive.presentation.ui.model

/** Which papers the archive shows: the recent ones from the server, or those stored on the device. */
sealed class ArchiveFilterState {
    data object Recent : ArchiveFilterState()
    data object Downloaded : ArchiveFilterState()
}
