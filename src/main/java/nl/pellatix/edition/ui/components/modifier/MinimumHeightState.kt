/*
 * Holds an optional minimum height in Compose state, so readers recompose whenever it is
 * reassigned.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

class MinimumHeightState(minHeight: Dp? = null) {
  var minHeight: Dp? by mutableStateOf(minHeight)
}
