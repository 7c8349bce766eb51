/*
 * Applies the theme's capitalisation rule to the given string, wraps the result in an annotated
 * string and passes it to CtaButton together with the click handler, modifier and theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString

import java.util.Locale

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
fun TextCtaButton(
    text: String,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val transformedText = when (buttonThemeData.capitalisation) {
        // Locale.ROOT makes uppercasing the same on every device; a Turkish default locale would
        // otherwise turn "i" into a dotted capital.
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase(Locale.ROOT)
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    val annotatedStringBuilder = buildAnnotatedString { append(transformedText) }
    CtaButton(
        text = annotatedStringBuilder,
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData
    )
}
