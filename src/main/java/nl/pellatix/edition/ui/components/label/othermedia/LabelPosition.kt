/*
 * Has two choices of where the label sits, read only through FromOtherMediaViewData's labelIsFirst
 * and labelIsSecond flags.
 */
package nl.pellatix.edition.ui.components.label.othermedia

import androidx.compose.runtime.Immutable

@Immutable
sealed class LabelPosition {
    data object First : LabelPosition()
    data object Second : LabelPosition()
}
