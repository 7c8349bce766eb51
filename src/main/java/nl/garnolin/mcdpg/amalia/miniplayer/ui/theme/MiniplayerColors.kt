/*
 * Compose Color values for the miniplayer, one per slot of MCDPGMiniplayerColors.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.graphics.Color

internal data class MiniplayerColors(
    val progressIndicator: Color,
    val progressTrack: Color,
    val playerBackground: Color,
    val mediaItemTitle: Color,
    val icons: Color,
)
