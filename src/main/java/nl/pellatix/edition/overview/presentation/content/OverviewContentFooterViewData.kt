/*
 * Footer view data for an overview content item, in four variants that all expose bookmark state;
 * Audio adds a uuid, duration text and tap action.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

sealed class OverviewContentFooterViewData {
    /**
     * Every variant must supply bookmark state, so callers can read it without checking which
     * footer they hold.
     */
    abstract val bookmarkViewData: BookmarkViewData

    data class Audio(
        override val bookmarkViewData: BookmarkViewData,
        val uuid: String,
        val durationTextStyle: StyleableViewDataString,
        val tapAction: OverviewPageTapAction,
    ) : OverviewContentFooterViewData()

    data class Date(
        override val bookmarkViewData: BookmarkViewData,
        val dateTextStyle: StyleableViewDataString,
    ) : OverviewContentFooterViewData()

    data object None : OverviewContentFooterViewData() {
        /**
         * With no footer, the bookmark is fixed to Disabled.
         */
        override val bookmarkViewData: BookmarkViewData = BookmarkViewData.Disabled
    }

    data class Text(
        override val bookmarkViewData: BookmarkViewData,
        val simpleTextTextStyle: StyleableViewDataString,
    ) : OverviewContentFooterViewData()
}
