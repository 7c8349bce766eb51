package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.system.AmaliaColoredStatusBar
import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerModule
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState.PageState.Loading
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel.ViewState.PageState.Ready
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.Close
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.Error
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.Feedback
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.GameLoaded
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.InGameCompleted
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.InGameProgress
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.InGameResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.InGameStarted
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.Share
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.GameDestinationPlayerPageContentEvent.TrackPlayer
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet.ReportScreenStuckBottomSheet
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.snackbar.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.util.platform.intentrouter.ShareIntentRouter

/**
 * The model, router and module default to Koin lookups; the model receives config as its
 * parameter.
 */
@Composable
@Suppress("LongParameterList")
internal fun GameDestinationPlayerPage(
    config: GamePlayerConfig,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    model: GamesDestinationPlayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) { parametersOf(config) },
    router: ShareIntentRouter = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    module: AmaliaDestinationGamesPlayerModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get()
) {
    val context = LocalContext.current
    // The onEvent lambda below captures this value, so Share acts on the page state from the
    // latest recomposition.
    val pageState = model.viewState.pageState

    // Feedback is offered only when the module has a feedback launcher.
    val isFeedbackEnabled = module.feedbackLauncher != null

    // One premium flag drives both the status bar and the toolbar, so they always share a colour
    // set.
    val colors = when (pageState.isPremiumToolbar) {
        true -> LocalGameDestinationPlayerTheme.current.colors.toolbar.premium
        false -> LocalGameDestinationPlayerTheme.current.colors.toolbar.default
    }
    AmaliaColoredStatusBar(
        color = colors.background,
        darkIcons = colors.isDarkStatusBarIcons
    )

    // Retry reloads through the model, and onConsume lets the model mark the error as handled.
    ErrorSnackbarLauncher(
        e = model.viewState.error,
        onBack = onClose,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed
    )

    // The stuck-screen entry can show only on a Ready page with showScreenStuckDialog set; Loading
    // always hides it.
    ReportScreenStuckBottomSheet(
        displayFeedbackEntry = (model.viewState.pageState as? Ready)?.showScreenStuckDialog ?: false,
        onFeedbackClick = model::onReportScreenStuck
    )

    GameDestinationPlayerPageContent(
        pageState = pageState,
        toolbarType = when (config.orientation) {
            GamePlayerConfig.Orientation.Portrait -> ToolbarType.Default
            GamePlayerConfig.Orientation.Landscape -> ToolbarType.Floating
        },
        isShareEnabled = isFeedbackEnabled,
        isPremiumToolbar = pageState.isPremiumToolbar,
        onEvent = { event ->
            when (event) {
                // The caller's onClose runs before the model is told about the close.
                Close -> {
                    onClose()
                    model.onClose()
                }

                Share -> {
                    // Share data exists only once the page is Ready, so a Share event while
                    // Loading is dropped rather than queued.
                    when (pageState) {
                        Loading -> Unit
                        is Ready -> {
                            val share = pageState.config.share
                            router.share(context = context, url = share.url, title = share.title)
                            model.onShare()
                        }
                    }
                }

                is Error -> model.onError(event.exception)
                // isFeedbackEnabled already implies a launcher, but the safe call is still needed
                // because feedbackLauncher is read again here.
                Feedback -> if (isFeedbackEnabled) module.feedbackLauncher?.launchFeedback(context)
                is TrackPlayer -> model.onTrackGamePlayer(event.trackingEvent)
                GameLoaded -> model.onGameLoaded()
                is InGameResult -> model.onInGameResult(event.data)
                is InGameProgress -> model.onInGameProgress(event.data)
                InGameStarted -> model.onInGameStarted()
                InGameCompleted -> model.onInGameCompleted()
            }
        },
        modifier = modifier
    )
}
