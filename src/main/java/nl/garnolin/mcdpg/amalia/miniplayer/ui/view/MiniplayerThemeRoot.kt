/*
 * Wraps miniplayer content so that descendants reading LocalMiniplayerTheme get a theme built from
 * the given theme data by a factory, which by default is resolved from the Amalia Koin container.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MCDPGMiniplayerThemeData
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme

@Composable
internal fun MiniplayerThemeRoot(
    themeData: MCDPGMiniplayerThemeData,
    factory: MiniplayerTheme.Factory = AmaliaKoinContext.getInstance()
        .requireKoin("Inject koin instances")
        .get<MiniplayerTheme.Factory>(),
    content: @Composable () -> Unit
) {
    // The factory's create runs on each composition of this function, so descendants always see a
    // theme matching the current themeData.
    CompositionLocalProvider(
        LocalMiniplayerTheme provides factory.create(themeData),
        content = { content() }
    )
}
