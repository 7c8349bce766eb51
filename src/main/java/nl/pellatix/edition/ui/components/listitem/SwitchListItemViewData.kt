/*
 * Holds the display state of a switch list item, with an optional summary and separate
 * accessibility descriptions for the switch state and the item.
 */
package nl.pellatix.edition.ui.components.listitem

import nl.pellatix.edition.viewdata.ViewDataString

data class SwitchListItemViewData(
    val title: ViewDataString,
    val summary: ViewDataString?,
    val isChecked: Boolean,
    val isEnabled: Boolean,
    val switchStateDescription: ViewDataString,
    val contentDescription: ViewDataString,
)
