/*
 * Draws a round play/pause control for a miniplayer that shows a small spinner while loading and
 * otherwise cross-fades between a play icon and a pause icon. The caller owns the playing and
 * loading flags and gets clicks through onPlayPauseClicked. The private AnimatedIcon helper wraps
 * each icon in a fade, so flipping isPlaying fades one icon out as the other fades in.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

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
import nl.garnolin.mcdpg.amalia.compose.strings.provideString

@Composable
fun MiniplayerPlayPauseButton(
    isPlaying: Boolean,
    isLoading: Boolean,
    iconColor: Color,
    @DrawableRes playIcon: Int,
    @DrawableRes pauseIcon: Int,
    modifier: Modifier = Modifier,
    onPlayPauseClicked: () -> Unit
) {
    // Clip comes before clickable so the press ripple stays inside the circle, and clicks are off
    // while loading so the callback cannot fire under the spinner.
    Box(
        modifier =
            modifier
                .clip(CircleShape)
                .clickable(enabled = !isLoading, onClick = onPlayPauseClicked),
        contentAlignment = Alignment.Center
    ) {
        if (!isLoading) {
            // Both icons are always composed and stacked at the centre, so a change of isPlaying
            // animates both at once instead of swapping instantly.
            AnimatedIcon(
                isVisible = !isPlaying,
                iconColor = iconColor,
                res = playIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Play)
            )
            AnimatedIcon(
                isVisible = isPlaying,
                iconColor = iconColor,
                res = pauseIcon,
                contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Pause)
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = iconColor,
                strokeWidth = 2.dp
            )
        }
    }
}

@Composable
private fun AnimatedIcon(
    isVisible: Boolean,
    iconColor: Color,
    @DrawableRes res: Int,
    contentDescription: String
) {
    // After fadeOut finishes, the hidden Image leaves composition.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Image(
            painter = painterResource(res),
            contentDescription = contentDescription,
            colorFilter = ColorFilter.tint(iconColor)
        )
    }
}
