/*
 * Sets up the theme around the game overlay page and shows snackbars on top of it. It takes the
 * string provider and theme provider from the Amalia Koin root scope, builds the theme from the
 * system dark mode setting, and stacks the page and a snackbar host in a full-screen box. Either
 * lookup throws AmaliaIllegalStateException if the Amalia Koin context has not started.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.compose.snackbar.LocalAmaliaSnackbarHostState
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import nl.garnolin.mcdpg.overlay.game.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.overlay.game.ui.theme.GameOverlayThemeProvider

@Composable
fun Root(
  config: GameOverlayConfig,
  onClose: Function0<Unit>,
  modifier: Modifier = Modifier,
) {
  // Messages posted to this shared host state appear in the SnackbarHost below.
  val snackbarHostState: SnackbarHostState = LocalAmaliaSnackbarHostState.current

  val provider = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope?.get<StringProvider>()
    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

  val gameOverlayThemeProvider = AmaliaKoinContext.instance.koinApplication?.koin?.scopeRegistry?.rootScope?.get<GameOverlayThemeProvider>()
    ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")

  // createTheme runs again on each recomposition, so switching the system dark mode rebuilds the
  // theme.
  Theme(
    theme = gameOverlayThemeProvider.createTheme(isSystemInDarkTheme()),
    stringProvider = provider,
  ) {
    // The box always fills the screen, and the caller's modifier goes to Page instead. Because of
    // BottomCenter alignment, and because it is declared after Page, the snackbar is drawn at the
    // bottom on top of the page.
    Box(
      modifier = Modifier.fillMaxSize(),
      contentAlignment = Alignment.BottomCenter,
    ) {
      Page(
        config = config,
        onClose = onClose,
        modifier = modifier,
      )
      SnackbarHost(
        snackbarHostState,
        modifier = Modifier.padding(10.dp),
        snackbar = { snackbarData -> Snackbar(snackbarData) },
      )
    }
  }
}
