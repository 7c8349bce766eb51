/*
 * Describes one alert dialog button: its label, optional colors and click action.
 */
package nl.pellatix.edition.ui.components.dialog

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Only text and onClick lack defaults, so every caller must pass them.
 */
data class AlertButtonViewData(
    val text: ViewDataString,
    val buttonColor: RawColor? = null,
    val textColor: Color? = null,
    val onClick: () -> Unit,
)
