package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.compose.viewmodel.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.miniplayer.ui.router.PodcastRouter
import nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel.MiniplayerViewModel
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaIllegalStateException
import org.koin.androidx.compose.koinViewModel

/**
 * Leaving router unset throws when the Koin application has not been started yet; passing a router
 * skips that lookup.
 */
@Composable
/**
 * MiniplayerRoot represents the top-level entry point of the
 * miniplayer UI. It connects the ViewModel, observes its state
 * and opens the podcast screen when the player is clicked.
 *
 * @param modifier Modifier for styling and layout of the miniplayer root, defaults to [Modifier].
 * @param model  The Miniplayer view model, resolved from the Amalia Koin scope by default.
 * @param router The Podcast router to handle navigation, defaults to the instance from the Koin root scope.
 */
public fun MiniplayerRoot(
    modifier: Modifier = Modifier,
    model: MiniplayerViewModel = koinViewModel(scope = AmaliaKoinScopeProvider.get()),
    router: PodcastRouter = AmaliaKoinContext.instance.koinApplication?.koin?.get<PodcastRouter>()
        ?: throw AmaliaIllegalStateException("Can't inject koin instances before AmaliaKoinContext has been started")
) {
    MiniplayerSettings {
        // Read once per composition, so the click handler below opens the content id shown in this
        // composition.
        val viewState = model.viewState
        Miniplayer(
            progress = model.progress,
            remotePlayer = viewState,
            onPlayPauseClicked = model::onPlayPauseClicked,
            onCloseClicked = model::onCloseClicked,
            onPlayerClicked = {
                viewState.contentId?.let {
                    // Navigation happens only when a content id is present; the container click is
                    // reported to the model either way.
                    router.start(it)
                }
                model.onContainerClicked()
            },
            modifier = modifier
        )
    }
}
