/*
 * Models the push-settings link as either Shown, with styled text and an icon tint, or Hidden.
 */
package nl.pellatix.edition.push.ui.box

import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

internal sealed class PushBoxLinkViewState {

    data class Shown(
        val linkText: StyleableViewDataString,
        val iconTint: ViewDataColor,
    ) : PushBoxLinkViewState()

    data object Hidden : PushBoxLinkViewState()
}
