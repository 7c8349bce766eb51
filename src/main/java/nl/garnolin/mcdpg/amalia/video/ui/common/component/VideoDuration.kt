/*
 * Shows a duration as white body2 text on a half-transparent black rounded pill, handing the value
 * and styling to AmaliaVideoDurationText.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography

@Composable
internal fun VideoDuration(
    duration: Long,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAmaliaTypography.current
    val color = AmaliaColors.White
    val textStyle = typography.body2
    AmaliaVideoDurationText(
        duration,
        modifier
            .background(color = AmaliaColors.Black.alpha50, shape = RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clearAndSetSemantics { invisibleToUser() },
        color,
        textStyle,
    )
}
