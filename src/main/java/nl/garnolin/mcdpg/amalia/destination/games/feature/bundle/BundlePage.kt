package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Page showing a single games bundle.
 *
 * @param bundleId the unique identifier of the bundle
 * @param onGameClick the callback for when a game is clicked
 * @param onBack the callback for when the back button is clicked
 * @param model the view model, injected via Koin
 * @param module the games module, injected via Koin
 */
@Composable
fun BundlePage(
    bundleId: String,
    onGameClick: (GameClickEvent) -> Unit,
    onBack: () -> Unit,
    model: BundleViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()) {
        // The bundle id is handed to Koin as a parameter, so the view model is created for this
        // specific bundle.
        parametersOf(bundleId)
    },
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.instance
        .requireKoin("Inject koin instances")
        .get(),
) {
    // The context is read during composition so that the feedback lambda can still use it when
    // clicked later.
    val context = LocalContext.current

    val error = model.viewState.error

    ErrorSnackbarLauncher(
        error = error,
        onBack = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    val bundleState = model.viewState.bundleState

    BundlePageContent(
        viewState = bundleState,
        onGameClick = { event ->
            onGameClick(event)
            model.trackGameClick(event.gameId)
        },
        onBack = onBack,
        onFeedback = when (module.feedbackLauncher != null) {
            // This lambda is only built when a feedback launcher is present. It reads the launcher
            // again at click time.
            true -> ({ module.feedbackLauncher!!.launchFeedback(context) })

            // Without a launcher, null is passed rather than an empty lambda.
            false -> null
        },
    )

    TrackPage {
        // Track the bundle page view
        model.trackBundlePage()
    }
}
