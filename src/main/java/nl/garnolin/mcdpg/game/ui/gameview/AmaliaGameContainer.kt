/*
 * Public composable that shows a game by passing its config and options to GameContainer.
 */
package nl.garnolin.mcdpg.game.ui.gameview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.game.ui.gameview.data.AmaliaGameConfig

@Composable
fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    browserToolbarColor: Color? = null,
    onClose: (() -> Unit)? = null
) {
    // The null defaults are passed on unchanged, so GameContainer decides what a missing color or
    // close callback means.
    GameContainer(
        config = config,
        modifier = modifier,
        browserToolbarColor = browserToolbarColor,
        onClose = onClose
    )
}
