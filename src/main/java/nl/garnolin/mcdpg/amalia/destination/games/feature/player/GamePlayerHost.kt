package nl.garnolin.mcdpg.amalia.destination.games.feature.player

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.lifecycle.OnLifecycleEvent
import nl.garnolin.mcdpg.amalia.destination.games.common.ActionDialog
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.AmaliaGamesDestinationPlayerConfig
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResult
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.factory.AmaliaGamesDestinationPlayerResultContract
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import org.koin.androidx.compose.koinViewModel

/**
 * A composable that hosts the game player, responsible for launching the game and managing its
 * lifecycle. Whenever a [GamePlayerHostData] is passed to it, it launches the Games player activity.
 * It does not actually display anything to the user other than the response of the player activity (usually
 * an error dialog).
 *
 * @param data (Nullable) The [GamePlayerHostData] that contains the game and its parameters. Once this is passed, it
 * gets launched.
 * @param onResume A lambda that is called when the activity is resumed.
 * @param contract The contract that handles the result of the game player activity.
 * @param model The view model that manages the state of the game player host, providing an interface to
 * track the player's reaction to errors.
 */
@Composable
internal fun GamePlayerHost(
    data: GamePlayerHostData?,
    onResume: () -> Unit,
    contract: AmaliaGamesDestinationPlayerResultContract =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    model: GamePlayerHostViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
) {
    val resultLauncher = rememberLauncherForActivityResult(
        contract = contract
    ) { result ->
        model.onResultReceived(result)
    }
    // Saveable so the flag survives activity recreation. Otherwise the effect below would run
    // again with the same data and launch the player a second time.
    val isActivityStarted = rememberSaveable { mutableStateOf(false) }
    // Resuming means the player activity is no longer in front. Clearing the flag lets the next
    // data value launch the player again.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        onResume()
        isActivityStarted.value = false
    }
    // Keyed on data, so only a new, unequal value launches again. Null launches nothing.
    LaunchedEffect(data) {
        data?.let {
            resultLauncher.navigateToGamePlayer(
                isActivityStarted = isActivityStarted,
                publicationId = data.publicationId,
                startParams = data.startParams
            )
        }
    }
    // The dialog stays while an error is held. Both the action and dismissal clear it through the
    // model.
    model.viewState.error?.let { error ->
        when (error) {
            is AmaliaGamesDestinationPlayerResult.Error.GamePublicationGone -> {
                ActionDialog(
                    title = error.title,
                    message = error.message,
                    action = error.cta,
                    onCtaClick = {
                        model.onErrorConsumed(error)
                    },
                    onDismiss = {
                        model.onErrorConsumed(error)
                    },
                    modifier = Modifier.testTag("GamePublicationGoneDialog")
                )
            }
        }
    }
}

/**
 * Launches the game player activity with the provided publication ID and additional parameters.
 *
 * @param publicationId The unique identifier for the game publication.
 * @param startParams A map containing additional parameters required to start the game.
 * @param isActivityStarted A mutable state that tracks whether the activity has already been
 * started, so it is not launched again.
 */
private fun ManagedActivityResultLauncher<AmaliaGamesDestinationPlayerConfig, AmaliaGamesDestinationPlayerResult>.navigateToGamePlayer(
    publicationId: String,
    startParams: Map<String, Any>,
    isActivityStarted: MutableState<Boolean>
) {
    // Guard against a second launch before the host resumes.
    if (isActivityStarted.value) return
    launch(AmaliaGamesDestinationPlayerConfig(publicationId, startParams))
    // Set only after launch(), so a launch that throws leaves the flag false.
    isActivityStarted.value = true
}
