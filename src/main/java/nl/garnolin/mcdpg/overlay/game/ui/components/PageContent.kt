/*
 * Lays out an overlay page as a toolbar above a full-size area. That area shows a skeleton
 * placeholder while the config is null and otherwise hosts the game container. The same onClose
 * goes to both toolbar and game.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import nl.garnolin.mcdpg.game.ui.gameview.AmaliaGameContainer
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.overlay.game.ui.theme.LocalGameOverlayTheme

@Composable
fun PageContent(
    config: AmaliaGameConfig?,
    onClose: () -> Unit,
    onShare: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    val overlayTheme = LocalGameOverlayTheme.current

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // zIndex draws the toolbar above its sibling, the game area, where they overlap.
        Toolbar(
            onClose = onClose,
            onShare = onShare,
            modifier = Modifier.zIndex(100f)
        )

        // The box fills the size in both states, so the layout stays put when the skeleton turns
        // off.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .skeleton(isVisible = config == null),
            contentAlignment = Alignment.TopStart
        ) {
            if (config != null) {
                // Passing the overlay toolbar's background makes the game's browser toolbar match
                // it.
                AmaliaGameContainer(
                    config = config,
                    browserToolbarColor = overlayTheme.colors.toolbar.background,
                    onClose = onClose,
                )
            }
        }
    }
}
