/*
 * Groups the download state with the label, announcement text and publication numbers given to the
 * card's indicator.
 */
package nl.pellatix.edition.feature.edition.classicpaper.card

import nl.pellatix.edition.viewdata.ViewDataString

data class DownloadIndicatorViewData(
    val state: DownloadIndicatorState,
    val publicationPage: Int,
    val totalPublications: Int,
    val label: ViewDataString,
    val accessibilityAnnouncement: ViewDataString,
)
