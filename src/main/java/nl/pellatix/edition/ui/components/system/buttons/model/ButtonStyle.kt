/*
 * Bundles button appearance as immutable data. The outline and filled variants each pair
 * ButtonColors with a TextStyle, the chip variant pairs SelectableChipColors with one, and a
 * single Shape serves all three.
 */
package nl.pellatix.edition.ui.components.system.buttons.model

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.SelectableChipColors
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

data class ButtonStyle(
    val outline: ButtonVariantStyle,
    val filled: ButtonVariantStyle,
    val chip: ChipButtonStyle,
    val shape: Shape,
) {
    data class ButtonVariantStyle(
        val colors: ButtonColors,
        val textStyle: TextStyle,
    )

    data class ChipButtonStyle(
        val colors: SelectableChipColors,
        val textStyle: TextStyle,
    )
}
