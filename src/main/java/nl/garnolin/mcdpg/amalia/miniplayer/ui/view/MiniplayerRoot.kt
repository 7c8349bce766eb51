package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.MiniplayerMediaRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Composable that renders the Miniplayer in its current state
 *
 * @param modifier Modifier to apply to this layout node.
 * @param model The Model that controls this component's logic (The View Model).
 * @param router Router capable of navigating to specific app screens.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
internal fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    model: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    router: MiniplayerMediaRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
) {
    // The caller's modifier is applied to the Miniplayer rather than this Box, which always starts
    // from a fresh Modifier. Test tags below are exposed as resource ids so UI tests outside
    // Compose can find them.
    Box(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true },
        contentAlignment = Alignment.TopStart,
    ) {
        // Wrapping in MiniplayerSettings applies the injected theme to the Miniplayer.
        MiniplayerSettings {
            // A container click first notifies the model, then asks the router to open the
            // fullscreen player.
            Miniplayer(
                state = model.viewState,
                onPlayPauseClick = { model.onPlayPauseClick() },
                onCloseClick = { model.onCloseClick() },
                onSpeedClick = { model.onSpeedClick() },
                onContainerClick = {
                    model.onContainerClicked()
                    router.openFullscreenPlayer()
                },
                modifier = modifier,
            )
        }
    }
}
