/*
 * Supplies default sizes and factory functions for play-button colors, icons and corner radii.
 * Each factory only wraps its arguments in the matching holder, so callers override just the
 * parameters they need.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.annotation.DrawableRes
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.R

public object AmaliaPlayButtonDefaults {

    public val Elevation: Dp = 0.dp
    public val IconSize: Dp = 20.dp
    public val MinSize: Dp = 48.dp
    public val LoaderStrokeWidth: Dp = 2.dp

    /**
     * The focused container defaults to the same white as the unfocused one, so focus changes no
     * color unless it is set.
     */
    public fun colors(
        contentColor: Color = Color.Black,
        containerColor: Color = Color.White,
        containerFocusedColor: Color = Color.White
    ): AmaliaPlayButtonColors {
        return AmaliaPlayButtonColors(
            contentColor = contentColor,
            containerColor = containerColor,
            containerFocusedColor = containerFocusedColor
        )
    }

    public fun icons(
        @DrawableRes replay: Int = R.drawable.mcdpg_ic_replay,
        @DrawableRes pause: Int = R.drawable.mcdpg_ic_pause,
        @DrawableRes play: Int = R.drawable.mcdpg_ic_play,
        @DrawableRes stop: Int = R.drawable.mcdpg_ic_stop
    ): AmaliaPlayButtonIcons {
        return AmaliaPlayButtonIcons(
            replay = replay,
            pause = pause,
            play = play,
            stop = stop
        )
    }

    /**
     * CornerSize(Int) is a percentage of the shape size, so 100 gives a fully rounded shape and 25
     * a rounded square for the playing state.
     */
    public fun radii(
        idleState: CornerSize = CornerSize(100),
        errorState: CornerSize = CornerSize(100),
        loadingState: CornerSize = CornerSize(100),
        playingState: CornerSize = CornerSize(25)
    ): AmaliaPlayButtonRadii {
        return AmaliaPlayButtonRadii(
            idleState = idleState,
            replayState = errorState,
            loadingState = loadingState,
            playingState = playingState
        )
    }
}
