/*
 * Gives a secondary button its shape, text style and colors from the current theme. Each getter is
 * composable, so it is read again inside composition and follows theme changes.
 */
package nl.pellatix.edition.ui.components.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.ui.components.system.AppTheme

object SecondaryButtonStyle {

    val backgroundShape: Shape
        @Composable get() = AppTheme.brand.buttonShape()

    val buttonTextStyle: TextStyle
        @Composable get() = AppTheme.brand.buttonTextStyle(color = MaterialTheme.colorScheme.onBackground)

    /**
     * Fills the button with the screen background and uses onBackground for its content, the same
     * color the text style gets.
     */
    val backgroundButtonDefaults: ButtonColors
        @Composable
        get() = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.onBackground,
        )
}
