/*
 * Draws an outlined secondary button with themed colors, shape and text. One remembered
 * interaction source is shared: the button reports focus into it, and outlineOnFocus reads the
 * collected focused state to draw its outline. The modifier chain applies restrictedContentWidth
 * before outlineOnFocus.
 */
package nl.pellatix.edition.ui.components.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.modifier.outlineOnFocus
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // Remembered so the same source survives recomposition, since a new one on each pass would
    // lose the tracked focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // The outline and the button get the same backgroundShape, so the focus outline follows the
    // button's corners. The border is onBackground at 44% alpha.
    OutlinedButton(
        modifier = modifier.restrictedContentWidth(false, 343).outlineOnFocus(isFocused, SecondaryButtonStyle.backgroundShape, MaterialTheme.colorScheme.background),
        interactionSource = interactionSource,
        onClick = onClick,
        colors = SecondaryButtonStyle.backgroundButtonDefaults,
        shape = SecondaryButtonStyle.backgroundShape,
        elevation = noElevation(),
        border = BorderStroke(Size.x0125, MaterialTheme.colorScheme.onBackground.copy(alpha = 0.44f)),
        contentPadding = PaddingValues(Spacing.x200),
        ) {
        // This padding adds to the button's contentPadding, so each side has two Spacing.x200
        // between the border and the text.
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = Spacing.x200),
            style = SecondaryButtonStyle.buttonTextStyle,
            textAlign = TextAlign.Center,
        )
    }
}
