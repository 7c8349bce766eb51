/*
 * Wraps the game container in a theme whose palette follows the system dark-mode setting and whose
 * typography is built from that palette. Strings come from a StringProvider looked up in the
 * library's own Koin context. The config and both callbacks pass through unchanged to the inner
 * container.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.container

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.tracking.AmaliaGamePlayerTrackingEvent
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerColorsProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.GameContainerTypographyProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.Theme

@Composable
fun AmaliaGameContainer(
    config: AmaliaGameConfig,
    modifier: Modifier = Modifier,
    onTrackEvent: (event: AmaliaGamePlayerTrackingEvent) -> Unit,
    onGameEvent: (event: AmaliaGameEvent) -> Unit,
) {
    // Because the setting is read during composition, switching dark mode recomposes with a new
    // palette and matching typography.
    val isSystemDarkTheme = isSystemInDarkTheme()
    val amaliaColors = GameContainerColorsProvider.create(isSystemDarkTheme)
    // The StringProvider is fetched from AmaliaKoinContext on every composition, so that context
    // is expected to hold a configured Koin instance before this runs.
    Theme(
        colors = amaliaColors, typography = GameContainerTypographyProvider.create(
            amaliaColors
        ), stringProvider = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<StringProvider>()
    ) {
        GameContainer(
            config = config,
            modifier = modifier,
            onTrackEvent = onTrackEvent,
            onGameEvent = onGameEvent,
        )
    }
}
