package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.game.overlay.ui.GameOverlayViewModel
import nl.garnolin.mcdpg.amalia.game.overlay.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.game.overlay.ui.config.GameOverlayConfig
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The main Composable for the Game Page UI.
 *
 * @param config The configuration for the game overlay.
 * @param onClose Callback to trigger when the game player should be closed.
 * @param router The share intent router for sharing functionality.
 * @param model The ViewModel managing the state and logic for this page.
 * @param modifier The modifier to be applied to the layout.
 */
@Composable
internal fun Page(
    config: GameOverlayConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GameOverlayViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config) },
    ),
    router: ShareIntentRouter = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    val context = LocalContext.current

    val viewState = model.viewState
    val error = model.error

    ErrorSnackbarLauncher(
        e = error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    // Null unless the model is Ready, so PageContent also receives null while loading or after an
    // error.
    val state = (viewState as? GameOverlayViewModel.ViewState.Ready)?.config
    // Landscape overlays get a floating toolbar; every other orientation uses the default one.
    val toolbarType = if (config.isLandscape) ToolbarType.Floating else ToolbarType.Default

    // Sharing is only offered when the ready game config provides share data
    val onShare = viewState
        .let { (it as? GameOverlayViewModel.ViewState.Ready)?.config?.share }
        ?.let { share ->
            {
                // The share intent starts first, so model.onShare runs only if router.share
                // returns without throwing.
                router.share(context, share.url, share.title)
                model.onShare()
            }
        }

    // The caller's onClose runs before the model is notified; if it throws, model.onClose is
    // skipped.
    val onClosePage = {
        onClose.invoke()
        model.onClose()
    }

    PageContent(
        config = state,
        toolbarType = toolbarType,
        onTrackPlayerEvent = model::onTrackGamePlayer,
        onError = model::onError,
        onClose = onClosePage,
        onToolbarAction = onShare,
        modifier = modifier,
    )
}
