/*
 * Renders a video host that loads an intent through a view model and picks which layout to show
 * from that view model's state. The view model is resolved through Koin and keyed by the player
 * key. Two effects keyed on the intent start the load and forward the view model's events, and the
 * play counter goes up on each loaded video. With the interface enabled, VideoHostStateSwitch maps
 * loading, error and content states to their layouts, and VideoHostContent splits content into
 * idle, completed and playing. With it disabled, only the playing layout is drawn, and player
 * events reach the caller's listener after the view model and screen-on manager see them.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.common.compose.device.AmaliaDeviceInfoProvider
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntent
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLoadingOverlay
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.screen.rememberScreenOnManager
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkinProvider
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostCompleted
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostError
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostIdle
import nl.garnolin.mcdpg.amalia.video.ui.host.layout.VideoHostPlaying
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.provider.LocalAmaliaVideoPlayCounter
import nl.garnolin.mcdpg.amalia.video.ui.provider.VideoFeatureProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.VideoThemeProvider
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 *  The [VideoHost] composable handles all the different video modes from simple player to picture-in-picture player.
 *  It manages the states in between and shows the player with or without the interface elements.
 *
 *  @param config contains the interface configuration
 *  @param intent the intent used to load the video to be played
 *  @param listener listener used for interface callbacks
 *  @param onEvent receives the host's events, such as a finished load
 *  @param module container of all features inside the `video-ui` module
 *  @param modifier for the [VideoHost] layout
 */
@Composable
internal fun VideoHost(
    config: AmaliaVideoConfig,
    intent: AmaliaVideoIntent,
    playerKey: MCDPGVideoPlayerKey,
    pipState: AmaliaPictureInPictureState?,
    listener: AmaliaVideoListener?,
    modifier: Modifier = Modifier,
    onEvent: ((VideoHostEvent) -> Unit)? = null,
    recommendationsConfig: AmaliaRecommendationsConfig = AmaliaRecommendationsConfig.Disabled,
    module: AmaliaVideoUiModule = AmaliaKoinContext.instance.requireKoin("Inject koin instances").get(),
    viewModel: VideoHostViewModel = koinViewModel(
        key = viewModelKey(VideoHostViewModel::class, playerKey),
        parameters = remember(recommendationsConfig) {
            { parametersOf(recommendationsConfig) }
        },
        scope = AmaliaKoinScopeProvider.get(),
    ),
) {
    // Recomposes the host whenever the view model's state flow emits, so every branch below always
    // reads the latest state.
    val state by viewModel.state.collectAsState()
    // The listener lambdas below read this wrapper, so they always forward to the listener passed
    // in the most recent composition.
    val updatedListener by rememberUpdatedState(listener)

    // Keeps the screen awake per playable; the VideoPlay and VideoPause branches below enable and
    // disable it.
    val screenOnManager = rememberScreenOnManager()

    // Read once here and shared by the load and event effects, so the value passed to loadVideo
    // and the increments act on one counter.
    val counter = LocalAmaliaVideoPlayCounter.current
    // Restarts when the intent changes and reads counter.subsequentPlay at that moment. The first
    // load sees the counter before any increment; a later intent sees it after earlier VideoLoaded
    // events.
    LaunchedEffect(intent) { viewModel.loadVideo(intent, counter.subsequentPlay) }

    // A separate coroutine from the load, also restarted on a new intent, so collection of the old
    // events is cancelled and begins again with the new intent.
    LaunchedEffect(intent) {
        viewModel.events.collect { event ->
            if (event is VideoHostEvent.VideoLoaded) {
                // Counts only VideoLoaded events; retries and later intents then read the updated
                // subsequentPlay.
                counter.increment()
            }
            // Every event, VideoLoaded included, is passed on after the counter update.
            onEvent?.invoke(event)
        }
    }

    AmaliaDeviceInfoProvider {
        VideoThemeProvider {
            VideoFeatureProvider(featureProvider = module.featureProvider) {
                VideoContainer(modifier = modifier) {
                    // This flag chooses between the full state switch, with loading, error, idle
                    // and completed layouts, and a bare player that exists only while playing.
                    if (config.interfaceEnabled) {
                        VideoHostStateSwitch(
                            state = state,
                            config = config,
                            playerKey = playerKey,
                            pipState = pipState,
                            onAction = viewModel::onAction,
                            listener = { event ->
                                when (event) {
                                    is AmaliaVideoEvent.PlayerDestroyed -> {
                                        // Each branch below routes one player event to the view
                                        // model or the screen-on manager. Other event types fall
                                        // through to else, and all of them still reach
                                        // updatedListener.
                                        viewModel.onPlayerDestroyed(event.playable)
                                    }
                                    is AmaliaVideoEvent.PlayerError -> {
                                        viewModel.onPlayerError(event.exception)
                                    }
                                    is AmaliaVideoEvent.VideoCompleted -> {
                                        viewModel.onVideoCompleted(event.playable)
                                    }
                                    is AmaliaVideoEvent.VideoProgress -> {
                                        viewModel.onVideoProgress(event.progress)
                                    }
                                    is AmaliaVideoEvent.VideoPlay -> {
                                        // VideoPlay keeps the screen on for this playable and
                                        // VideoPause releases it, so a paused video no longer
                                        // holds the screen awake.
                                        screenOnManager.enable(event.playable)
                                    }
                                    is AmaliaVideoEvent.VideoPause -> {
                                        screenOnManager.disable(event.playable)
                                    }
                                    else -> {}
                                }
                                updatedListener?.invoke(event)
                            },
                            modifier = Modifier.fillMaxSize(),
                        )
                    } else {
                        // With the interface disabled, the loading, error, idle and completed
                        // states draw nothing inside the container.
                        if (state is VideoHostState.ContentState.PlayingState) {
                            // The explicit cast is needed because state is a delegated property,
                            // which Kotlin cannot smart cast after the is-check.
                            VideoHostPlaying(
                                state = state as VideoHostState.ContentState.PlayingState,
                                config = config,
                                playerKey = playerKey,
                                pipState = pipState,
                                listener = { event ->
                                    when (event) {
                                        is AmaliaVideoEvent.PlayerDestroyed -> {
                                            // The same routing as the interface-enabled branch, so
                                            // player events update the view model and the
                                            // screen-on manager in both modes.
                                            viewModel.onPlayerDestroyed(event.playable)
                                        }
                                        is AmaliaVideoEvent.PlayerError -> {
                                            viewModel.onPlayerError(event.exception)
                                        }
                                        is AmaliaVideoEvent.VideoCompleted -> {
                                            viewModel.onVideoCompleted(event.playable)
                                        }
                                        is AmaliaVideoEvent.VideoProgress -> {
                                            viewModel.onVideoProgress(event.progress)
                                        }
                                        is AmaliaVideoEvent.VideoPlay -> {
                                            screenOnManager.enable(event.playable)
                                        }
                                        is AmaliaVideoEvent.VideoPause -> {
                                            screenOnManager.disable(event.playable)
                                        }
                                        else -> {}
                                    }
                                    updatedListener?.invoke(event)
                                },
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The [VideoHostStateSwitch] is in charge of displaying the correct state depending on the [VideoHostState].
 */
@Composable
private fun VideoHostStateSwitch(
    state: VideoHostState,
    config: AmaliaVideoConfig,
    playerKey: MCDPGVideoPlayerKey,
    pipState: AmaliaPictureInPictureState?,
    onAction: (VideoHostAction) -> Unit,
    listener: AmaliaVideoListener?,
    modifier: Modifier = Modifier,
) {
    // Read here so the retry callback can pass the current subsequentPlay, just as the initial
    // load does.
    val counter = LocalAmaliaVideoPlayCounter.current
    when (state) {
        is VideoHostState.ContentState -> {
            VideoHostContent(
                state = state,
                config = config,
                pipState = pipState,
                playerKey = playerKey,
                listener = listener,
                onAction = onAction,
                modifier = modifier,
            )
        }

        is VideoHostState.ErrorState -> {
            // Keyed on onAction and counter, so the retry lambda is rebuilt only when either
            // changes. subsequentPlay is read when retry is tapped, not at composition, so it
            // includes any increments made since.
            VideoHostError(
                state = state,
                onRetry = remember(onAction, counter) {
                    { onAction(VideoHostAction.Retry(counter.subsequentPlay)) }
                },
                modifier = modifier,
            )
        }

        is VideoHostState.LoadingState -> {
            // Loading shows only the overlay; no player is composed, so no player events can come
            // in during this state.
            VideoLoadingOverlay(modifier = modifier)
        }
    }
}

/**
 * The [VideoHostContent] composable wraps the different content parts using the proper content provides.
 */
@Composable
private fun VideoHostContent(
    state: VideoHostState.ContentState,
    config: AmaliaVideoConfig,
    pipState: AmaliaPictureInPictureState?,
    playerKey: MCDPGVideoPlayerKey,
    listener: AmaliaVideoListener?,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // create the provider using the content state
    VideoPlayerSkinProvider(playable = state.playable) {
        // All content states share the skin provider built from state.playable. Only the playing
        // layout gets the listener, player key and picture-in-picture state. Idle and completed
        // layouts talk back only through onAction.
        when (state) {
            is VideoHostState.ContentState.IdleState -> {
                VideoHostIdle(
                    state = state,
                    config = config,
                    onAction = onAction,
                    modifier = modifier,
                )
            }
            is VideoHostState.ContentState.CompletedState -> {
                // Completed gets onAction like idle, so actions taken on this screen go back to
                // the view model and not to the listener.
                VideoHostCompleted(
                    state = state,
                    config = config,
                    onAction = onAction,
                    modifier = modifier,
                )
            }
            is VideoHostState.ContentState.PlayingState -> {
                // The only content layout wired to the listener, so player events such as progress
                // and completion reach the view model only while the state is PlayingState.
                VideoHostPlaying(
                    state = state,
                    config = config,
                    playerKey = playerKey,
                    pipState = pipState,
                    listener = listener,
                    modifier = modifier,
                )
            }
        }
    }
}
