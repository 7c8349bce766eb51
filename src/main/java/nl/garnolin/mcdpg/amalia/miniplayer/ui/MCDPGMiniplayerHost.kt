package nl.garnolin.mcdpg.amalia.miniplayer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.MiniplayerRoot

/**
 * Composable that contains the miniplayer.
 *
 * Renders nothing in inspection mode.
 */
@Composable
public fun MCDPGMiniplayerHost(
    modifier: Modifier = Modifier,
) {
    // This return keeps previews and tools from composing MiniplayerRoot.
    if (LocalInspectionMode.current) {
        return
    }
    MiniplayerRoot(modifier = modifier)
}
