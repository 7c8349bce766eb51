/*
 * Gives primary buttons their shape, text style and colors from the current AppTheme. Each
 * property is a composable getter, so it is computed again on every read and can only be read
 * inside composition.
 */
package nl.pellatix.edition.ui.components.button

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import nl.pellatix.edition.ui.components.system.AppTheme

object PrimaryButtonStyle {
    val primaryButtonShape: Shape
        @Composable get() = AppTheme.brand.buttonShape()

    val primaryButtonTextStyle: TextStyle
        @Composable get() = AppTheme.brand.buttonTextStyle(
            color = AppTheme.colors.onPrimary
        )

    /**
     * The content color is onPrimary, the same color primaryButtonTextStyle sets, so styled text
     * and default content agree.
     */
    val primaryButtonBackground: ButtonColors
        @Composable get() = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.onPrimary
        )
}
