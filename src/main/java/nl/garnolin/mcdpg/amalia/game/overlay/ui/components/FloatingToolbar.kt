/*
 * Draws a small rounded bar with a close button on the left and a drag handle on the right, both
 * on the same translucent black background. FloatingToolbar lays out the row. CloseButton calls
 * onClose when tapped. Both children fill the row's height so their backgrounds line up as one
 * strip.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.R

@Composable
internal fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        CloseButton(onClose)
        // The 1dp spacer leaves a thin gap between the two dark backgrounds, which shows as a
        // divider.
        Spacer(modifier = Modifier.size(1.dp))
        DragIcon()
    }
}

@Composable
internal fun CloseButton(onClose: () -> Unit) {
    IconButton(
        onClick = onClose,
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f))
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
    }
}

@Composable
internal fun DragIcon() {
    Icon(
        painter = painterResource(id = R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.Black.copy(alpha = 0.6f)),
        tint = Color.White.copy(alpha = 0.5f)
    )
}
