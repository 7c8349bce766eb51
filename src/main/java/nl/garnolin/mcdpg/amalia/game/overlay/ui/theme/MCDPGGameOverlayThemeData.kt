/*
 * Holds the customisable overlay settings as resource ids, each defaulting to this module's own
 * resources.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.game.overlay.R

/**
 * Contains all the customisable properties of the game overlay.
 */
data class MCDPGGameOverlayThemeData(val colors: Colors = Colors(), val icons: Icons = Icons()) {
    /**
     * Color ids, turned into actual colors only when GameOverlayThemeProvider builds a theme.
     */
    data class Colors(
        @param:ColorRes
        val toolbarBackgroundRes: Int = R.color.white,
        @param:ColorRes
        val closeIconRes: Int = R.color.black,
        @param:ColorRes
        val shareIconRes: Int = R.color.black,
    )

    /**
     * Drawable ids, copied unchanged into GameOverlayTheme.Icons.
     */
    data class Icons(
        @param:DrawableRes
        val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @param:DrawableRes
        val shareIconRes: Int = R.drawable.mcdpg_ic_share,
    )
}
