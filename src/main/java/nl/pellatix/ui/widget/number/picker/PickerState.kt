/*
 * Holds a picker's selected item as Compose state, so reads recompose on change.
 */
package nl.pellatix.ui.widget.number.picker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class PickerState(defaultValue: String) {
    var selectedItem by mutableStateOf(defaultValue)
}
