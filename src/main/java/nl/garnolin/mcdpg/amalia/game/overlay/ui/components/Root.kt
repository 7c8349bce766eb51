/*
 * Shows the game overlay screen. It takes the snackbar host state from the composition and gets
 * strings and a theme provider from Koin. It builds a theme that follows the system dark mode and
 * wraps Page and a snackbar host in that theme. The Box stacks both at full size, aligned
 * bottom-center, so snackbars sit over the page at the bottom.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.GameOverlayThemeProvider

/**
 * Top-level Game Overlay UI component.
 *
 * @param config The game overlay configuration.
 * @param onClose Callback to handle closing the game overlay UI.
 * @param modifier Modifier to be applied on the page.
 */
@Composable
public fun Root(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // This must be non-null when SnackbarHost is composed, or the requireNotNull below throws.
    val snackbarHostState = LocalAmaliaSnackbarHostState.current

    val strings = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<StringProvider>()

    val themeProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<GameOverlayThemeProvider>()
    // isSystemInDarkTheme is read during composition, so the theme is rebuilt when the system
    // setting changes.
    val theme = themeProvider.createTheme(isSystemInDarkTheme())

    Theme(
        theme = theme,
        stringProvider = strings,
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The caller's modifier goes to Page, not to the Box, which always fills the screen.
            Page(
                config = config,
                onClose = onClose,
                modifier = modifier,
            )

            // As a later Box child this is drawn above Page, and the padding keeps snackbars off
            // the screen edges.
            SnackbarHost(
                hostState = requireNotNull(snackbarHostState),
                modifier = Modifier.padding(10.dp),
            )
        }
    }
}
