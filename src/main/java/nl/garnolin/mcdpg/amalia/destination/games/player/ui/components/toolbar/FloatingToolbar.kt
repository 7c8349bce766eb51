/*
 * Builds a small rounded toolbar with a close button and a drag indicator side by side, each on
 * its own translucent black background. The row sizes itself to its tallest child, and both
 * children fill that height so the two segments line up evenly. Tapping the close button calls the
 * caller's onClose; the drag icon is only shown and handles no input itself.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R

@Composable
internal fun FloatingToolbar(
    onClose: () -> Unit, modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CloseButton(onClose)
        // The 1dp gap lets whatever is behind the toolbar show between the two dark segments.
        Spacer(Modifier.size(1.dp))
        DragIcon()
    }
}

@Composable
internal fun CloseButton(onClose: () -> Unit) {
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .testTag("CloseButton")
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        content = {
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_baseline_close),
                tint = Color.White,
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            )
        }
    )
}

@Composable
internal fun DragIcon() {
    // Half-alpha white makes the drag indicator dimmer than the close icon.
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        tint = Color.White.copy(alpha = 0.5f)
    )
}
