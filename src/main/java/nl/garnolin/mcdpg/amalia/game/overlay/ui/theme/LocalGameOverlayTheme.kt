/*
 * Supplies the overlay theme to composition, with a default built from the Koin-registered
 * provider when none is provided.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

internal val LocalGameOverlayTheme = staticCompositionLocalOf {
    val themeProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<GameOverlayThemeProvider>()
    // The default is always the light variant.
    themeProvider.createTheme(false)
}
