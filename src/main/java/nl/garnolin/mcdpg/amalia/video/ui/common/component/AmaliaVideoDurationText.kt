/*
 * Shows a duration as a locale-formatted time string while giving accessibility services a
 * separate spoken description. Both strings are remembered per durationMs, so they are rebuilt
 * only when the duration changes.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.assets.AmaliaContentDescriptionFormatter
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.ext.formatAsTime

@Composable
public fun AmaliaVideoDurationText(
    durationMs: Long,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default,
) {
    val locale = LocalLocaleProvider.current
    val stringProvider = LocalStringProvider.current
    val formatter = AmaliaContentDescriptionFormatter(stringProvider)

    val text = remember(durationMs) {
        // Requires a locale from LocalLocaleProvider; the !! throws if none is provided.
        durationMs.formatAsTime(locale!!)
    }

    // Spoken form: hours and minutes for long durations, minutes and seconds otherwise
    val contentDescription = remember(durationMs) {
        // For example, 3,725,000 ms splits into 1 h 2 min 5 s and is passed on as 1 hour, 2
        // minutes, 0 seconds, while 125,000 ms passes 0 hours, 2 minutes, 5 seconds.
        durationMs.toDuration(DurationUnit.MILLISECONDS).toComponents { hours, minutes, seconds, _ ->
            formatter.formatDuration(
                hours = if (hours > 0) hours else 0L,
                minutes = minutes,
                seconds = if (hours > 0) 0 else seconds,
            )
        }
    }

    Text(
        text = text,
        modifier = Modifier.semantics { this.contentDescription = contentDescription }.then(modifier),
        color = color,
        style = style,
    )
}
