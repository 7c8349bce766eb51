/*
 * Holds the miniplayer's one typography value, the speed text's font weight.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

import androidx.compose.ui.text.font.FontWeight

internal data class MiniplayerTypography(
    val speedFontWeight: FontWeight
)
