/*
 * Lists the download phases of a paper card, each carrying the drawable shown beside its label;
 * Downloading also carries progress.
 */
package nl.pellatix.edition.feature.edition.classicpaper.card

import nl.pellatix.edition.feature.edition.R

sealed class DownloadIndicatorState(val imageRes: Int?) {
    data object Idle : DownloadIndicatorState(null)
    data object ReadyForDownload : DownloadIndicatorState(R.drawable.ic_not_downloaded_indicator)
    data class Downloading(val progress: Float) : DownloadIndicatorState(null)
    data object Downloaded : DownloadIndicatorState(R.drawable.ic_downloaded_indicator)
}
