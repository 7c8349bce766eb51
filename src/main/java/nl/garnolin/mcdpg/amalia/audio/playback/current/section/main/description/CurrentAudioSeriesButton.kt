/*
 * Draws a glassy button for series actions on the current-audio screen: a tinted 20dp icon,
 * followed by a text label only in the off state. The caller gives the accessibility description
 * apart from the visible text, so a screen reader hears a state-specific phrase while the label
 * stays the same fixed string.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main.description

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.current.theme.LocalCurrentAudioTheme
import nl.garnolin.mcdpg.amalia.common.compose.button.AmaliaGlassyButton
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun CurrentAudioSeriesButton(
    isEnabled: Boolean,
    @DrawableRes iconRes: Int,
    contDesc: String,
    textKey: StringKey,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so that the button colour, the icon tint and the text colour all use the same
    // theme foreground.
    val theme = LocalCurrentAudioTheme.current
    AmaliaGlassyButton(
        color = theme.colors.foreground,
        onClick = onClick,
        modifier = modifier.semantics {
            // The description is set on the whole button, which is why the icon below passes a
            // null contentDescription.
            contentDescription = contDesc
        },
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The icon carries no description of its own, and its drawable colours are replaced by
            // the foreground tint.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                colorFilter = ColorFilter.tint(theme.colors.foreground),
            )
            // isEnabled changes only the label and not the clicks: when true, the button shrinks
            // to the icon alone and still calls onClick.
            if (!isEnabled) {
                // The 5dp gap is added only together with the text, so the icon-only state has no
                // space after the icon.
                Spacer(Modifier.width(5.dp))
                // The 20.8sp line height is 1.3 times the 16sp font size.
                Text(
                    text = provideString(textKey),
                    color = theme.colors.foreground,
                    fontWeight = FontWeight.W600,
                    fontSize = 16.sp,
                    lineHeight = 20.8.sp,
                )
            }
        }
    }
}
