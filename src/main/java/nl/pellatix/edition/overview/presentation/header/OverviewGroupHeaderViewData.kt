/*
 * Immutable state for one block group header: an optional styled title, the tap action, and where
 * a divider line sits and how thick it is.
 */
package nl.pellatix.edition.overview.presentation.header

import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

data class OverviewGroupHeaderViewData(
    val title: StyleableViewDataString?,
    val tapAction: OverviewPageTapAction,
    val divider: Divider,
) {

    /**
     * None draws no line at all; Top and Bottom each carry their own thickness.
     */
    sealed class Divider {

        data object None : Divider()
        data class Top(val thickness: Dp) : Divider()
        data class Bottom(val thickness: Dp) : Divider()
    }
}
