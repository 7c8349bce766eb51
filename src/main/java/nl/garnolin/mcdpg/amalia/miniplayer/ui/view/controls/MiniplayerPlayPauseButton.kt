/*
 * Draws a round play/pause button that fades between a play icon and a pause icon and swaps both
 * for a spinner while loading. MiniplayerPlayPauseButton picks what to show from isPlaying and
 * isLoading. AnimatedIcon wraps one tinted 28dp icon in a fade-in and fade-out. Both icons sit
 * stacked in the same centred Box, so when isPlaying flips one fades out while the other fades in
 * at the same spot.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    @DrawableRes playIconRes: Int,
    @DrawableRes pauseIconRes: Int,
    onPlayPauseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Container with click behavior for play/pause button
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable(enabled = !isLoading, onClick = onPlayPauseClicked),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, both icons are left out of composition rather than faded, and the
        // clickable above is disabled, so a press can't fire until loading ends.
        if (!isLoading) {
            // Animate showing the play icon when not playing
            AnimatedIcon(
                visible = !isPlaying,
                iconColor = iconColor,
                iconRes = playIconRes,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
            )
            // Animate showing the pause icon when playing
            AnimatedIcon(
                visible = isPlaying,
                iconColor = iconColor,
                iconRes = pauseIconRes,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Pause),
            )
        } else {
            // A fixed 24dp spinner with a 2dp stroke, a little smaller than the 28dp icons it
            // replaces, drawn in the same icon colour.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = iconColor,
                strokeWidth = 2.dp,
            )
        }
    }
}

@Composable
fun AnimatedIcon(
    visible: Boolean,
    iconColor: Color,
    @DrawableRes iconRes: Int,
    contentDescription: String,
) {
    // Exactly one of the two calls is visible at any time, because their visible flags are
    // isPlaying and its negation.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The tint recolours the drawable to iconColor, so the same icon resource follows whatever
        // colour the caller passes.
        Image(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(28.dp),
            colorFilter = ColorFilter.tint(iconColor),
        )
    }
}
