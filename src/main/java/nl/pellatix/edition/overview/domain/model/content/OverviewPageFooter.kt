/*
 * Models each footer an overview page item can show as a sealed hierarchy, so a when expression
 * over it must handle every variant or it fails to compile.
 */
package nl.pellatix.edition.overview.domain.model.content

import java.time.ZonedDateTime

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

sealed class OverviewPageFooter {
    data object None : OverviewPageFooter()
    data class Author(val authorName: String) : OverviewPageFooter()
    data class Date(val publicationDateTime: ZonedDateTime, val actions: List<Action>) :
        OverviewPageFooter()

    data class Text(val text: String, val actions: List<Action>) :
        OverviewPageFooter()

    /**
     * Audio accepts only Bookmark actions and keeps its main action in primaryAction, while Date
     * and Text accept any Action.
     */
    data class Audio(
        val duration: String,
        val primaryAction: OverviewPageTapAction,
        val actions: List<Action.Bookmark>
    ) : OverviewPageFooter()

    sealed class Action {
        data class Bookmark(val tapAction: OverviewPageTapAction) : Action()
    }

    /**
     * Unknown is a separate case from None, so callers can tell an unrecognised footer from an
     * absent one.
     */
    data object Unknown : OverviewPageFooter()
}
