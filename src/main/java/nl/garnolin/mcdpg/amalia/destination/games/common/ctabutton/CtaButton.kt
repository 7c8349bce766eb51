/*
 * Renders a call-to-action button whose fill, one dp border, corner rounding and label style all
 * come from a ButtonThemeData. The label is an annotated string. The inlineContent map goes to
 * Text so that placeholders inside that string, such as icons, are resolved by their keys.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun CtaButton(
    text: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    inlineContent: Map<String, InlineTextContent> = mapOf(),
    buttonThemeData: ButtonThemeData,
) {
    // Only the container color is overridden, so content and disabled colors keep the Material
    // defaults.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = buttonThemeData.colors.background,
    )
    val border = BorderStroke(1.dp, buttonThemeData.colors.border)

    // cornerRadius is a plain number read as dp, so a value of 8 gives 8 dp rounded corners.
    val buttonShape = RoundedCornerShape(buttonThemeData.cornerRadius.dp)
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = buttonShape,
        colors = buttonColors,
        border = border,
    ) {
        Text(
            text = text,
            style = buttonThemeData.textStyle,
            inlineContent = inlineContent,
        )
    }
}
