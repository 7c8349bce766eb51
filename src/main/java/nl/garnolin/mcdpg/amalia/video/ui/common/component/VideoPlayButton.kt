package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonRadii
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaVideoPlayButton
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.LocalVideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * Play/Pause button
 *
 * @param state The current state of the video (play/pause).
 * @param modifier The modifier to be applied to the button.
 * @param onClick Optional click handler; if not provided, the button is not clickable.
 */
@Composable
public fun VideoPlayButton(
    state: AmaliaPlayButtonState,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val colors = LocalVideoColors.current
    val skin = LocalVideoPlayerSkin.current

    // Each skin picks its own icons, corner radii and size. These when blocks have no else branch,
    // so a new skin will not compile until all three handle it.
    val icons = when (skin) {
        is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.icons(
            pause = R.drawable.mcdpg_ic_pause,
            play = R.drawable.mcdpg_ic_play
        )

        is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonDefaults.icons(
            pause = R.drawable.mcdpg_ic_ziggo_pause_orange,
            play = R.drawable.mcdpg_ic_ziggo_play_orange
        )
    }
    // The brand button uses the radii() defaults: fully rounded (CornerSize(100) is a
    // percentage) except while playing.
    val radii = when (skin) {
        is VideoPlayerSkin.BrandSkin -> AmaliaPlayButtonDefaults.radii()

        is VideoPlayerSkin.ZiggoSkin -> AmaliaPlayButtonRadii(CornerSize(6.dp))
    }
    val size = when (skin) {
        is VideoPlayerSkin.BrandSkin -> 50.dp
        is VideoPlayerSkin.ZiggoSkin -> 65.dp
    }
    // The third colour is focusBackground composited over playButtonColor, so a translucent
    // focusBackground tints the button rather than replacing its colour.
    val buttonColors = AmaliaPlayButtonDefaults.colors(
        skin.playButtonIconColor,
        skin.playButtonColor,
        colors.focusBackground.compositeOver(skin.playButtonColor)
    )
    // Without onClick the button is still drawn but disabled. The lambda is passed anyway,
    // and its null-safe call does nothing.
    AmaliaVideoPlayButton(
        modifier = modifier.size(size),
        state = state,
        enabled = onClick != null,
        onClick = {
            onClick?.invoke()
        },
        colors = buttonColors,
        icons = icons,
        radii = radii
    )
}
