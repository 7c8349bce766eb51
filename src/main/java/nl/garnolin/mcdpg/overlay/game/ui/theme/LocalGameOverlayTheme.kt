/*
 * Makes the overlay theme available to Compose as a static composition local.
 */
package nl.garnolin.mcdpg.overlay.game.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException

/**
 * The default is always the light theme built by the Koin provider, and it throws unless Koin was
 * started first.
 */
val LocalGameOverlayTheme = staticCompositionLocalOf {
    AmaliaKoinContext.instance.koinApplication?.koin?.get<GameOverlayThemeProvider>()
        ?.createTheme(false)
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
}
