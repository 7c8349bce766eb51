@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.destination.games.feature.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.error.ErrorSnackbarLauncher
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.feedback.FeedbackRequestDialog
import nl.garnolin.mcdpg.amalia.destination.games.feature.details.push.PushSubscribedDialog
import nl.garnolin.mcdpg.amalia.destination.games.navigation.NavigationDestination
import nl.garnolin.mcdpg.amalia.destination.games.tracking.composable.TrackPage
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

/**
 * Shows one game's details. The view model comes from the Amalia Koin scope and receives gameId
 * and variant as parameters, in that order.
 */
@Composable
internal fun DetailsPage(
    gameId: String,
    variant: NavigationDestination.Details.Variant,
    onBack: () -> Unit,
    onPublicationClick: (String) -> Unit,
    model: DetailsViewModel = koinViewModel(
        scope = AmaliaKoinScopeProvider.get(),
    ) { parametersOf(gameId, variant) },
    // TODO see if this can be fixed nicer
    module: AmaliaDestinationGamesModule = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").scopeRegistry.rootScope.get(),
) {
    val context = LocalContext.current
    
    ErrorSnackbarLauncher(
        error = model.viewState.error,
        dismiss = onBack,
        onRetry = model::refresh,
        onConsumed = model::onErrorConsumed,
    )

    val details = model.viewState.details

    // Null rather than a no-op lambda when no feedback launcher is configured, so the content gets
    // no feedback action. The launcher is read again on click, hence the safe call.
    val onLaunchFeedbackClick = if (module.feedbackLauncher != null) {
        { module.feedbackLauncher?.launchFeedback(context) }
    } else {
        null
    }

    DetailsPageContent(
        details = details,
        onSubscribePush = model::subscribePush,
        onUnsubscribePush = model::unsubscribePush,
        onBack = onBack,
        onPublicationClick = { id ->
            onPublicationClick(id)
            model.trackPublicationClick(id)
        },
        onLaunchFeedbackClick = onLaunchFeedbackClick,
    )

    FeedbackRequestDialog(
        visible = model.viewState.showFeedbackRequest,
        onLeaveFeedback = {
            module.feedbackLauncher?.launchFeedback(context)
            model.onFeedbackRequestSeen()
        },
        onDismiss = model::onFeedbackRequestSeen,
    )

    PushSubscribedDialog(
        isVisible = model.viewState.showPushSubscribedDialog,
        onDismiss = model::onPushSubscribedDialogSeen,
    )

    TrackPage {
        model.trackGameDetail(gameId = gameId)
    }
}
