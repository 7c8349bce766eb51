/*
 * Describes the push-settings header as either styled text or a drawable image, and the view picks
 * the matching composable by subtype.
 */
package nl.pellatix.edition.push.ui.sections.model

import androidx.annotation.DrawableRes
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataString

sealed class PushSettingsHeader {
    data class Text(
        val title: StyleableViewDataString,
    ) : PushSettingsHeader()

    data class Image(
        @DrawableRes val imageRes: Int,
        val contentDescription: ViewDataString,
    ) : PushSettingsHeader()
}
