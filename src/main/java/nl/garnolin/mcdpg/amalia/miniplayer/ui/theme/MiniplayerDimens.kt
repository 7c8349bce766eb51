/*
 * Corner radii for the miniplayer container and artwork, held as Compose Dp values.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.unit.Dp

internal data class MiniplayerDimens(
    val playerCornerRadius: Dp,
    val artworkCornerRadius: Dp,
)
