package nl.pellatix.edition.entertainment.miniplayer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

/**
 * Adds the MCDPG-view that shows the audio miniplayer, aligned to the bottom centre
 * within the restricted content width. Shows nothing in previews.
 */
@Composable
fun MiniPlayerHost(
    modifier: Modifier = Modifier
) {
    // Returning early keeps the MCDPG host out of previews entirely.
    if (isPreview) return

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The outer box spans the full width and pins to the bottom; this inner box caps the
        // miniplayer at the restricted content width.
        Box(
            modifier = Modifier.restrictedContentWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            MCDPGMiniplayerHost()
        }
    }
}
