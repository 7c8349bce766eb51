/*
 * Wraps the given content in the miniplayer theme, taking its theme data from a module fetched
 * from the Amalia Koin context.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.AmaliaMiniplayerUiModule

/**
 * Helper composable to inject Miniplayer dependencies
 */
@Composable
internal fun MiniplayerSettings(
    module: AmaliaMiniplayerUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    content: @Composable () -> Unit
) {
    MiniplayerThemeRoot(themeData = module.themeData) {
        // Content is emitted within the theme root, so it sits under whatever that root provides.
        content()
    }
}
