/*
 * Shows a video in fullscreen by tying a view model, fetched from Koin for one player key, to an
 * Android player view embedded with AndroidView, to Compose controls drawn over it, and to
 * picture-in-picture helpers. Every way out goes through exitFullscreen, which raises the local
 * exiting flag before calling the caller's callback: back press, destroy or completion events,
 * closing PiP, the fullscreen buttons and the bind callback. The embedded view's window bounds are
 * stored in layoutParams and passed to the PiP update effect.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import android.graphics.Rect
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toRect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContent
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rootPlayerSemantics
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureData
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureUpdateEffect
import nl.garnolin.mcdpg.amalia.video.ui.pip.isInPipMode
import nl.garnolin.mcdpg.amalia.video.ui.pip.rememberAmaliaPictureInPictureState

@Composable
internal fun VideoFullscreenContent(
    config: AmaliaVideoConfig,
    playable: AmaliaVideoPlayable,
    playerKey: MCDPGVideoPlayerKey,
    onExitFullscreen: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: VideoFullscreenViewModel = koinViewModel(
        key = viewModelKey(VideoFullscreenViewModel::class, playerKey),
        scope = AmaliaKoinScopeProvider.get()
    ) {
        // The key combines the view model class with playerKey, so each player key gets its own
        // instance; config and playerKey are handed to its Koin definition.
        parametersOf(config, playerKey)
    }
) {
    // Set when leaving fullscreen on purpose, so the lifecycle stop does not stop playback.
    var isExitingFullscreen by remember { mutableStateOf(false) }
    // Window bounds of the player view in whole pixels; this stays null until the first layout
    // pass.
    var layoutParams: Rect? by remember { mutableStateOf<Rect?>(null) }

    val pipState = rememberAmaliaPictureInPictureState()
    val inPipMode = isInPipMode()

    BackHandler { exitFullscreen(onExitFullscreen) { isExitingFullscreen = true } }

    // Keyed on playerKey, so collection restarts for a new player. Only PlayerDestroyed and
    // VideoCompleted leave fullscreen; all other events are ignored here.
    LaunchedEffect(playerKey) {
        viewModel.events.collect { event ->
            if (event is AmaliaVideoEvent.PlayerDestroyed || event is AmaliaVideoEvent.VideoCompleted) {
                exitFullscreen(onExitFullscreen) { isExitingFullscreen = true }
            }
        }
    }
    // A stop that comes from our own exit finds the flag already true and leaves playback
    // untouched; any other stop halts the player.
    VideoLifecycleEffect(onStop = {
        if (!isExitingFullscreen) viewModel.stop()
    })

    PictureInPictureUpdateEffect(
        isPlaying = viewModel.state.isPlaying,
        layoutParams = layoutParams,
        playable = playable,
        pipState = pipState
    )
    PictureInPictureHost(
        pipState = pipState,
        onPlay = viewModel::play,
        onPause = viewModel::pause,
        onPipModeChanged = viewModel::notifyPipMode,
        onCloseActivity = { exitFullscreen(onExitFullscreen) { isExitingFullscreen = true } }
    )

    // Tapping anywhere on the container toggles the controls. The current controls visibility
    // feeds the root semantics.
    VideoContainer(
        modifier = modifier
            .clickable { viewModel.toggleInterface() }
            .fillMaxSize()
            .rootPlayerSemantics(viewModel.state.isControlsVisible)
    ) {
        // When playable or playerKey changes, the AndroidView is recreated, so factory runs again
        // and binds a fresh view.
        key(playable, playerKey) {
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned {
                        // Compose reports float bounds, which are converted through RectF into the
                        // integer Rect that the PiP effect takes.
                        layoutParams = it.boundsInWindow().toAndroidRectF().toRect()
                    },
                factory = {
                    VideoFullscreenView(it).apply {
                        // The trailing lambda gives the view model its own route out of
                        // fullscreen.
                        viewModel.bindView(playable = playable, view = this) {
                            exitFullscreen(onExitFullscreen) { isExitingFullscreen = true }
                        }
                        setFullscreen(fullscreen = true)
                        setOnFullscreenListener { exitFullscreen(onExitFullscreen) { isExitingFullscreen = true } }
                        setOnTogglePlayListener(viewModel::togglePlay)
                        setOnToggleVolumeListener(viewModel::toggleVolume)
                    }
                },
                update = { it.updateState(isInPipMode = inPipMode, state = viewModel.state) }
            )
        }
        // In PiP mode the overlay controls are not composed, so only the bare video view remains.
        if (inPipMode.not()) {
            VideoContent(
                state = viewModel.state,
                controller = viewModel,
                onFullscreenClick = { exitFullscreen(onExitFullscreen) { isExitingFullscreen = true } },
                modifier = Modifier.fillMaxSize(),
                onPipClick = if (pipState.isPipEnabled()) {
                    { pipState.enterPipMode(AmaliaPictureInPictureData(isPlaying = viewModel.state.isPlaying, playable = playable)) }
                } else {
                    // A null handler tells VideoContent that PiP is not available.
                    null
                }
            )
        }
    }
}

/**
 * The flag must be set first. If the order were reversed, a lifecycle stop caused by leaving could
 * reach viewModel.stop() while the flag is still false.
 */
private fun exitFullscreen(onExitFullscreen: () -> Unit, onExiting: () -> Unit) {
    onExiting()
    onExitFullscreen()
}
