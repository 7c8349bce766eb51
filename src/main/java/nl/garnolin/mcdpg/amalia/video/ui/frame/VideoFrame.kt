/*
 * Hosts a platform player view inside a Compose container and ties it to a view model resolved per
 * player key, then forwards the view model's events to the optional listener. View model state
 * flows one way into the view's update block and into the Compose overlays, while taps on the view
 * or on the controls call back into the view model. Several pieces of state are shared across the
 * file. An isEnteringFullscreen flag is set before the fullscreen screen launches and is cleared
 * by the next stop callback. A saveable counter is bumped by the fullscreen launcher callback to
 * rebuild the view. The view's window bounds are captured at layout and handed to the
 * picture-in-picture effect.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import android.graphics.Rect
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.koin.AmaliaKoinScopeProvider
import nl.garnolin.mcdpg.amalia.common.compose.modifier.onWindowVisibilityChange
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.system.rememberAmaliaAccessibilityState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.util.platform.ext.activity
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContainer
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoContent
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoLifecycleEffect
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoPipOverlay
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.util.playerFocusBorder
import nl.garnolin.mcdpg.amalia.video.ui.common.util.rootPlayerSemantics
import nl.garnolin.mcdpg.amalia.video.ui.common.util.viewModelKey
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenArguments
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.rememberVideoFullscreenLauncher
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureData
import nl.garnolin.mcdpg.amalia.video.ui.pip.AmaliaPictureInPictureState
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureHost
import nl.garnolin.mcdpg.amalia.video.ui.pip.PictureInPictureUpdateEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model is keyed by the player key, so each distinct key gets its own instance,
 * built with the config and key as parameters.
 */
@Suppress("MagicNumber")
@Composable
internal fun VideoFrame(
    config: AmaliaVideoConfig,
    playable: AmaliaVideoPlayable,
    playerKey: MCDPGVideoPlayerKey,
    pipState: AmaliaPictureInPictureState?,
    listener: ((AmaliaVideoEvent) -> Unit)?,
    modifier: Modifier = Modifier,
    viewModel: VideoFrameViewModel = koinViewModel(
        key = viewModelKey(VideoFrameViewModel::class, playerKey),
        scope = AmaliaKoinScopeProvider.get(),
        parameters = { parametersOf(config, playerKey) },
    ),
) {
    val context = LocalContext.current
    val stringProvider = LocalStringProvider.current

    // This counter is part of the key() below, so incrementing it discards the AndroidView and
    // runs its factory again, rebinding a fresh view. Because it uses rememberSaveable, its value
    // survives recreation.
    var recreateViewKey by rememberSaveable { mutableIntStateOf(0) }
    // Holds the player view's window bounds and stays null until the first layout pass.
    var layoutParams by remember { mutableStateOf<Rect?>(null) }

    // The collector below restarts only when playerKey changes, so it reads the latest listener
    // through this state instead of capturing the first one. While the listener is null, events
    // are collected and dropped.
    val currentListener by rememberUpdatedState(listener)
    LaunchedEffect(playerKey) {
        viewModel.events.collect { event -> currentListener?.invoke(event) }
    }

    // Set to true just before either fullscreen launch path. The next stop callback sees the flag
    // and skips stopping playback for that one stop, then resets it so later stops behave
    // normally.
    var isEnteringFullscreen by remember { mutableStateOf(false) }

    // The callback increments recreateViewKey, which forces the player view to be rebuilt.
    val launcher = rememberVideoFullscreenLauncher(playerKey = playerKey) { recreateViewKey++ }

    // Stopping is skipped once per fullscreen launch, because leaving this screen for fullscreen
    // also triggers onStop.
    VideoLifecycleEffect(
        onStop = {
            if (!isEnteringFullscreen) {
                viewModel.stop()
            } else {
                isEnteringFullscreen = false
            }
        },
    )

    // The picture-in-picture effect and host are composed only when a pipState is supplied.
    // Without one, the PiP button callback further down is also null.
    if (pipState != null) {
        PictureInPictureUpdateEffect(
            isPlaying = viewModel.state.isPlaying,
            layoutParams = layoutParams,
            playable = playable,
            pipState = pipState,
        )
        // Routes picture-in-picture play, pause and mode changes to the view model. The close
        // action finishes the activity only when the context resolves to one.
        PictureInPictureHost(
            pipState = pipState,
            onPlay = viewModel::play,
            onPause = viewModel::pause,
            onPipModeChanged = viewModel::notifyPipMode,
            onCloseActivity = { context.activity?.finish() },
        )
    }

    // When interfaceEnabled is false, the clickable below is disabled, so taps never toggle the
    // interface.
    val isInteractiveMode = config.interfaceEnabled

    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    val isAccessibilityEnabled = rememberAmaliaAccessibilityState()
    // A tap calls toggleInterface(false) when accessibility is on or this frame has focus, and
    // toggleInterface(true) otherwise.
    VideoContainer(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = isInteractiveMode,
                onClick = { viewModel.toggleInterface(!(isAccessibilityEnabled || isFocused)) },
            )
            .playerFocusBorder(interactionSource)
            .rootPlayerSemantics(viewModel.state.isControlsVisible),
    ) {
        // Recreate the player view when the playable, key or recreate counter changes
        key(playable, playerKey, recreateViewKey) {
            // The factory runs once per key() identity, while update runs on every recomposition
            // that reads view model state. The view's own visibility exit also stops the player.
            AndroidView(
                modifier = Modifier
                    .fillMaxSize()
                    .onGloballyPositioned { coordinates ->
                        layoutParams = Rect()
                            .also {
                                // roundOut floors left and top and ceils right and bottom. For
                                // example, bounds of 10.4 to 99.2 become 10 to 100, so the integer
                                // rect never cuts into the view.
                                coordinates
                                    .boundsInWindow()
                                    .toAndroidRectF()
                                    .roundOut(it)
                            }
                    }
                    .onWindowVisibilityChange(onExit = { viewModel.stop() }),
                factory = { context ->
                    VideoFrameView(context = context).also { view ->
                        viewModel.bindView(playable, view)
                        // A view created here always starts in non-fullscreen mode.
                        view.setFullscreen(false)
                        // This mirrors the onFullscreenClick path of the Compose controls. Both
                        // set the flag, report the interaction and launch with the same arguments.
                        view.setOnFullscreenListener {
                            isEnteringFullscreen = true
                            viewModel.notifyInteraction(AmaliaVideoPlayerInteraction.ClickToFullscreen)
                            launcher.launch(
                                VideoFullscreenArguments(
                                    config = config,
                                    playable = playable,
                                    playerKey = playerKey,
                                ),
                            )
                        }
                        // These listeners are method references, so they stay tied to the view
                        // model captured when the view was created.
                        view.setOnTogglePlayListener(viewModel::togglePlay)
                        view.setOnToggleVolumeListener(viewModel::toggleVolume)

                        // The fullscreen label is set only once, in the factory, because this view
                        // never changes its fullscreen mode.
                        view.setFullscreenButtonContentDescription(
                            stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.FullscreenEnter),
                        )
                    }
                },
                update = { view ->
                    view.updateState(isInPipMode = viewModel.state.isInPipMode, state = viewModel.state)
                    view.setVolumeButtonContentDescription(
                        if (viewModel.state.isMuted) {
                            // A muted player gets the VolumeOn label, so the label names the
                            // action the button would perform.
                            stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.VolumeOn)
                        } else {
                            stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.VolumeOff)
                        },
                    )
                    view.setPlayButtonContentDescription(
                        if (viewModel.state.isPlaying) {
                            // Likewise, a playing state gets the Pause label and a paused state
                            // gets the Play label.
                            stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.Pause)
                        } else {
                            stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.Play)
                        },
                    )
                },
            )
        }

        // Overlay to block interaction when PIP mode is active
        if (viewModel.state.isInPipMode && !viewModel.isControllingPlayer) {
            // Covers the frame while in picture-in-picture mode if another owner controls the
            // player.
            VideoPipOverlay(Modifier.fillMaxSize())
        }

        // Compose controls shown while this frame controls the player
        if (!viewModel.state.isInPipMode && viewModel.isControllingPlayer) {
            // This value is null when pipState is absent. Only true produces a click handler. Both
            // null and false leave onPipClick null.
            val isPipEnabled = pipState?.isPipEnabled()
            VideoContent(
                state = viewModel.state,
                controller = viewModel,
                onFullscreenClick = {
                    isEnteringFullscreen = true
                    viewModel.notifyInteraction(AmaliaVideoPlayerInteraction.ClickToFullscreen)
                    launcher.launch(
                        VideoFullscreenArguments(
                            config = config,
                            playable = playable,
                            playerKey = playerKey,
                        ),
                    )
                },
                modifier = Modifier.fillMaxSize(),
                onPipClick = when (isPipEnabled) {
                    // The lambda reads isPlaying when it is clicked, not when it is composed, so
                    // the PiP data reflects playback at that moment.
                    true -> {
                        {
                            pipState?.enterPipMode(
                                AmaliaPictureInPictureData(
                                    viewModel.state.isPlaying,
                                    playable,
                                ),
                            )
                        }
                    }

                    else -> null
                },
            )
        }
    }
}
