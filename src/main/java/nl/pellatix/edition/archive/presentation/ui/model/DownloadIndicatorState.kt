package nl.pellatix.edition.archive.presentation.ui.model

/** Whether an archive paper's classic edition is stored on the device. */
sealed class DownloadIndicatorState {
    data object Downloaded : DownloadIndicatorState()
    data object NotDownloaded : DownloadIndicatorState()
}
