/*
 * Builds a button whose label has an icon inline in the text. The label is first cased as the
 * theme asks. InlineIconTextFactory then turns it and the icon into an annotated string plus
 * inline content, and both are handed to CtaButton.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import java.util.Locale

import nl.garnolin.mcdpg.amalia.destination.games.common.inline.InlineIconTextFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun IconCtaButton(
    text: String,
    icon: ImageVector,
    buttonThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 20.sp,
) {
    // Locale.ROOT keeps uppercasing independent of the device language, so "title" becomes "TITLE"
    // even under a Turkish locale rather than taking a dotted capital I.
    val uiText = when (buttonThemeData.capitalisation) {
        ButtonThemeData.Capitalisation.AllCaps -> text.uppercase(Locale.ROOT)
        ButtonThemeData.Capitalisation.NoTransformation -> text
    }
    // The icon is sized to fontSize, which by default is 20 sp, and tinted with the theme's label
    // color, so it matches the text around it.
    val uiTextWithIcon = InlineIconTextFactory.create(
        text = uiText,
        icon = icon,
        size = fontSize,
        iconColor = buttonThemeData.colors.label,
    )
    CtaButton(
        text = uiTextWithIcon.text,
        inlineContent = uiTextWithIcon.inlineContent,
        onClick = onClick,
        modifier = modifier,
        buttonThemeData = buttonThemeData,
    )
}
