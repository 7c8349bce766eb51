/*
 * Holds the four colors AmaliaSnackbar reads for its container, message, button and button label.
 */
package nl.garnolin.mcdpg.amalia.common.compose.snackbar

import androidx.compose.ui.graphics.Color

data class AmaliaSnackbarColors(
    val background: Color,
    val text: Color,
    val buttonBackground: Color,
    val buttonText: Color
)
