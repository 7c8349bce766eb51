/*
 * Resolved look of the game overlay, split into nested immutable data classes: ready-to-use
 * Compose colors for the toolbar and the loading skeleton, plus drawable ids for the close and
 * share icons.
 */
package nl.garnolin.mcdpg.overlay.game.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class GameOverlayTheme(
    val colors: Colors,
    val icons: Icons,
) {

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
     * Icons stay as raw drawable ids, unlike the colors, which are already resolved Color values.
     */
    data class Icons(
        @DrawableRes val closeIconRes: Int,
        @DrawableRes val shareIconRes: Int,
    )
}
