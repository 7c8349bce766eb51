/*
 * Renders the playback position and total duration as one text chip, formatted through the current
 * locale provider and styled from the video theme locals. A locale provider must be present in the
 * composition, because the non-null assertion throws otherwise.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.ext.formatAsTime
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
fun VideoProgress(durationMillis: Long, positionMillis: Long, modifier: Modifier = Modifier) {
    val localeProvider = LocalLocaleProvider.current
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // Keyed on the duration alone, so this string is formatted again only when the duration value
    // changes.
    val formattedDuration = remember(durationMillis) {
        durationMillis.formatAsTime(localeProvider!!)
    }
    // The position changes often during playback, so only this string is formatted again then. The
    // duration text stays cached.
    val formattedPosition = remember(positionMillis) {
        positionMillis.formatAsTime(localeProvider!!)
    }
    val formattedProgress = "$formattedPosition / $formattedDuration"
    Text(
        text = formattedProgress,
        color = colors.content,
        style = typography.duration,
        modifier = modifier
            .background(colors.container, RoundedCornerShape(6.dp))
            .padding(8.dp, 4.dp),
    )
}
