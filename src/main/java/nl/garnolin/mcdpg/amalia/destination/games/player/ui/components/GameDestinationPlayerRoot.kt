/*
 * Builds the root of the game player screen: it makes a theme from the system dark-mode setting,
 * wraps the player page in it, and layers a snackbar host over the page. The opt-in is needed for
 * testTagsAsResourceId, which is marked experimental.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

// Snackbar content shown with the Amalia snackbar style.
internal val gameDestinationPlayerSnackbar: @Composable (SnackbarData) -> Unit = { snackBarData ->
    AmaliaSnackbar(snackBarData)
}

/**
 * When not passed, stringProvider and themeProvider are fetched from the Koin instance held by
 * AmaliaKoinContext.
 */
@Composable
fun GameDestinationPlayerRoot(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    stringProvider: StringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    themeProvider: GameDestinationPlayerThemeProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    // Read as nullable; requireNotNull below throws if no ancestor provides a host state.
    val state = LocalAmaliaSnackbarHostState.current
    // isSystemInDarkTheme is read during composition, so a dark-mode switch recomposes with a new
    // theme.
    val theme = themeProvider.createTheme(isSystemInDarkTheme())

    GameDestinationPlayerTheme(theme, stringProvider) {
        // The Box fills the screen, paints the toolbar background, keeps children clear of the
        // navigation bar, and exposes test tags as resource ids for UI automation.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(theme.colors.toolbar.default.background)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .semantics { testTagsAsResourceId = true },
            contentAlignment = Alignment.BottomCenter
        ) {
            // The caller's modifier goes to the page rather than the Box, with the test tag added
            // to it.
            GameDestinationPlayerPage(
                config = config,
                onClose = onClose,
                modifier = modifier.testTag("GameDestinationPlayer")
            )

            // Placed after the page, so snackbars draw above it, aligned bottom-centre by the Box.
            SnackbarHost(
                modifier = Modifier.padding(10.dp),
                hostState = requireNotNull(state),
                snackbar = gameDestinationPlayerSnackbar
            )
        }
    }
}
