package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * Theme that describes the visual aspects of the game overlay.
 *
 * To customize the theme use the [MCDPGGameOverlayThemeData] class.
 */
data class GameOverlayTheme(val colors: Colors, val icons: Icons) {
    /**
     * Toolbar colors are resolved from color resources. Skeleton colors come from light or dark
     * mode only.
     */
    data class Colors(
        val toolbar: Toolbar,
        val skeleton: Skeleton,
    ) {
        data class Toolbar(
            val background: Color,
            val closeIcon: Color,
            val shareIcon: Color,
        )

        data class Skeleton(
            val background: Color,
            val highlight: Color,
        )
    }

    /**
     * Drawable resource ids, copied unchanged from the theme data.
     */
    data class Icons(
        @get:DrawableRes
        val closeIconRes: Int,
        @get:DrawableRes
        val shareIconRes: Int,
    )
}
