package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * The older screens' Compose content inside the app theme (written from its callers: the older fragments and
 * activities that host a ComposeView, ComposableViewExtensions). Their styles are the Volkskrant ones.
 */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) = setContent {
    AppTheme(brand = DpgBrand.Volkskrant) { content() }
}

/**
 * The older styles' text style: the default one with the given attributes (written from its callers: the
 * ui/compose and toolbar styles).
 */
fun defaultTextStyleWith(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign = TextAlign.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
): TextStyle = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    textAlign = textAlign,
    lineHeight = lineHeight,
)
