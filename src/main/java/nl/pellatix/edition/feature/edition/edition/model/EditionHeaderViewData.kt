/*
 * Defines the two header shapes for the edition screen: an online header with an archive button
 * and an optional toggle, and an offline header with a title, a subtitle and a button.
 */
package nl.pellatix.edition.feature.edition.edition.model

import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.toggle.RoundedCornersToggleViewData
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

sealed class EditionHeaderViewData {
    data class OnlineHeader(
        val datePickerButtonText: ViewDataString,
        val datePickerButtonTextStyle: ResponsiveTextStyle,
        val toggleViewData: RoundedCornersToggleViewData?,
        val toggleSelection: EditionToggleSelection
    ) : EditionHeaderViewData()

    /**
     * toggleSelection defaults to Classic; EditionViewDataMapper never sets it, so offline headers
     * built there always carry Classic.
     */
    data class OfflineHeader(
        val title: StyleableViewDataString,
        val subtitle: StyleableViewDataString,
        val buttonText: StyleableViewDataString,
        val buttonBackgroundColor: ViewDataColor?,
        val toggleSelection: EditionToggleSelection = EditionToggleSelection.Classic
    ) : EditionHeaderViewData()
}
