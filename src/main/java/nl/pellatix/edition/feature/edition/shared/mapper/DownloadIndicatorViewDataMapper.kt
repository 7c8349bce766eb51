/*
 * Turns a download state plus a paper's place in the list into the view data for the classic paper
 * card's download indicator. invoke derives two texts from the same state: a visible label from
 * getLabel and a spoken announcement from getAccessibilityAnnouncement. It then packs both with
 * the position and total into DownloadIndicatorViewData. Neither when expression has an else
 * branch, so any new DownloadIndicatorState needs a branch in both methods.
 */
package nl.pellatix.edition.feature.edition.shared.mapper

import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorViewData
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class DownloadIndicatorViewDataMapper @Inject constructor() {

    /**
     * position and total go into the view data unchanged as publicationPage and totalPublications,
     * and are also passed on as format arguments for the announcement.
     */
    operator fun invoke(state: DownloadIndicatorState, position: Int, total: Int): DownloadIndicatorViewData {
        val label = getLabel(state = state)
        val accessibilityAnnouncement: ViewDataString = getAccessibilityAnnouncement(
            state = state,
            position = position,
            total = total
        )

        return DownloadIndicatorViewData(
            state = state,
            publicationPage = position,
            totalPublications = total,
            label = label,
            accessibilityAnnouncement = accessibilityAnnouncement,
        )
    }

    /**
     * Idle yields an empty raw string, so that state has no visible label. The styling is not
     * uniform: the not-downloaded and downloading labels are uppercase, while the downloaded label
     * is lowercase.
     */
    fun getLabel(state: DownloadIndicatorState): ViewDataString {
        return when (state) {
            is DownloadIndicatorState.Idle -> {
                RawString(value = "")
            }
            is DownloadIndicatorState.ReadyForDownload -> {
                ResourceString(
                    id = R.string.PaperLandingPage_classicPaper_notDownloaded,
                    styling = ViewDataString.StylingOptions.Uppercase,
                )
            }
            is DownloadIndicatorState.Downloading -> {
                ResourceString(
                    id = R.string.PaperLandingPage_classicPaper_downloading,
                    styling = ViewDataString.StylingOptions.Uppercase,
                )
            }
            is DownloadIndicatorState.Downloaded -> {
                ResourceString(
                    id = R.string.PaperLandingPage_classicPaper_downloaded,
                    styling = ViewDataString.StylingOptions.Lowercase
                )
            }
        }
    }

    /**
     * Idle and ReadyForDownload share the not-downloaded announcement, so Idle still speaks a text
     * even though its label is empty. Every branch passes args as position then total, and that
     * order must match the placeholders in the string resources; for the third of seven papers the
     * arguments are 3 and 7.
     */
    fun getAccessibilityAnnouncement(state: DownloadIndicatorState, position: Int, total: Int): ViewDataString {
        return when (state) {
            is DownloadIndicatorState.Idle,
            is DownloadIndicatorState.ReadyForDownload -> {
                ResourceString(
                    id = R.string.PaperLandingPage_accessibilityLabel_downloadButton_notDownloaded,
                    args = listOf(position, total),
                    styling = ViewDataString.StylingOptions.Lowercase
                )
            }

            is DownloadIndicatorState.Downloading -> {
                ResourceString(
                    id = R.string.PaperLandingPage_accessibilityLabel_downloadButton_downloading,
                    args = listOf(position, total),
                    styling = ViewDataString.StylingOptions.Lowercase
                )
            }
            is DownloadIndicatorState.Downloaded -> {
                ResourceString(
                    id = R.string.PaperLandingPage_accessibilityLabel_downloadButton_downloaded,
                    args = listOf(position, total),
                    styling = ViewDataString.StylingOptions.Lowercase
                )
            }
        }
    }
}
