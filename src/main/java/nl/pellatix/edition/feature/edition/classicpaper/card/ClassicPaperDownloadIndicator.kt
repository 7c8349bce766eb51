/*
 * Shows download status as an optional icon followed by a text label, and sends that label as an
 * accessibility event. The label comes from the view data's string and is reused for both display
 * and announcement. The icon comes from the state's image resource, so states without one show
 * text only. The text colour is built from light and dark neutral shades and resolved by invoke().
 */
package nl.pellatix.edition.feature.edition.classicpaper.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.accessibility.sendAccessibilityEvent
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun ClassicPaperDownloadIndicator(downloadIndicatorViewData: DownloadIndicatorViewData) {
    val context = LocalContext.current
    // The view data's string is resolved once here, so the visible text and the accessibility
    // event always carry the same wording.
    val buttonLabel = downloadIndicatorViewData.label()
    val style = TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x100,
    )
    val color = RawColor(AppLightColors.neutral_800, AppDarkColors.neutral_800)
    val state = downloadIndicatorViewData.state
    // Announce the label whenever the download state changes.
    LaunchedEffect(state) {
        // The effect is keyed on the state and Downloading is a data class, so Downloading(0.1f)
        // and Downloading(0.2f) are unequal and each progress step relaunches this and announces
        // again.
        context.sendAccessibilityEvent(buttonLabel)
    }

    Row(
        modifier = Modifier.padding(Spacing.x150),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Idle and Downloading carry a null resource, so for them the row holds only the text; the
        // icon has no content description because the label beside it is announced.
        state.imageRes?.let { drawableRes ->
            Image(
                painter = painterResource(id = drawableRes),
                contentDescription = null,
                modifier = Modifier.padding(end = Spacing.x075),
            )
        }
        Text(
            text = buttonLabel,
            color = color.invoke(),
            style = style,
        )
    }
}
