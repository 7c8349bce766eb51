package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Default theme for composition reads that have no provided value: it fetches the provider from
 * the Koin instance and builds the light theme.
 */
internal val LocalGameDestinationPlayerTheme = staticCompositionLocalOf {
    AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .get<GameDestinationPlayerThemeProvider>()
        .createTheme(darkTheme = false)
}
