/*
 * Configurable input for the overlay theme, as Android color and drawable resource ids that
 * GameOverlayThemeProvider resolves.
 */
package nl.garnolin.mcdpg.overlay.game.ui.theme

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.overlay.game.R

data class MCDPGGameOverlayThemeData(
    val colors: Colors = Colors(),
    val icons: Icons = Icons()
) {

    /**
     * The defaults give a white toolbar with black icons; skeleton colors cannot be set here.
     */
    data class Colors(
        @ColorRes val toolbarBackgroundRes: Int = R.color.white,
        @ColorRes val closeIconRes: Int = R.color.black,
        @ColorRes val shareIconRes: Int = R.color.black,
    )

    data class Icons(
        @DrawableRes val closeIconRes: Int = R.drawable.mcdpg_ic_close,
        @DrawableRes val shareIconRes: Int = R.drawable.mcdpg_ic_share,
    )
}
