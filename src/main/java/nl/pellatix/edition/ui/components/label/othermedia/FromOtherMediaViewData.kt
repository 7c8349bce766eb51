/*
 * Holds whether a from-other-media label is shown and, when Enabled, its placeholder size, icon
 * URL and position. The two flags below read that position.
 */
package nl.pellatix.edition.ui.components.label.othermedia

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit

@Immutable
sealed class FromOtherMediaViewData {

    data object Disabled : FromOtherMediaViewData()

    data class Enabled(
        val placeholderWidth: TextUnit,
        val placeholderHeight: TextUnit,
        val iconUrl: String,
        val labelPosition: LabelPosition
    ) : FromOtherMediaViewData()

    /**
     * A safe cast makes both flags false for Disabled rather than failing, so callers can read
     * them without checking the variant first.
     */
    val labelIsFirst: Boolean get() = (this as? Enabled)?.labelPosition == LabelPosition.First

    val labelIsSecond: Boolean get() = (this as? Enabled)?.labelPosition == LabelPosition.Second
}
