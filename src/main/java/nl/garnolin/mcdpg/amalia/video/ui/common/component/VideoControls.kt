/*
 * Draws the overlay of playback controls on top of a video, choosing one of two layouts from the
 * skin supplied through `LocalVideoPlayerSkin`. `VideoControls` paints the shared overlay
 * background and passes the same controller and fullscreen callback to the matching layout. Each
 * layout reads the current `controller.state` during composition to decide which buttons appear
 * and which icons and descriptions they use. Taps go back to controller methods or to the
 * callbacks the caller supplied. Whether a fullscreen button is shown comes from
 * `state.isFullscreenEnabled`, but its enter/exit icon comes from `isFullscreen()`.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.LocalVideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.skin.VideoPlayerSkin
import nl.garnolin.mcdpg.amalia.video.ui.common.util.isFullscreen
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

/**
 * Entry point for the overlay; `onPipClick` only reaches `VideoBrandControls`, so the other skin
 * never shows a picture-in-picture button, even when a callback is given.
 */
@Suppress("LongMethod")
@Composable
internal fun VideoControls(
    controller: VideoController,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPipClick: (() -> Unit)? = null,
) {
    // The overlay colour is painted behind whichever layout is chosen, and the 8dp horizontal
    // padding insets both layouts from the video edges.
    val colors = LocalVideoColors.current
    val skin = LocalVideoPlayerSkin.current
    Box(
        modifier = modifier
            .background(colors.overlay)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Each branch smart-casts `skin` and passes it on as its concrete subtype, so each layout
        // only sees its own skin. `fillMaxSize` makes the layout span the padded overlay box.
        when (skin) {
            is VideoPlayerSkin.BrandSkin -> VideoBrandControls(
                controller = controller,
                skin = skin,
                onFullscreenClick = onFullscreenClick,
                onPipClick = onPipClick,
                modifier = Modifier.fillMaxSize(),
            )

            is VideoPlayerSkin.ZiggoSkin -> VideoZiggoControls(
                controller = controller,
                skin = skin,
                onFullscreenClick = onFullscreenClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Suppress("LongMethod")
@Composable
private fun VideoBrandControls(
    controller: VideoController,
    skin: VideoPlayerSkin.BrandSkin,
    onFullscreenClick: () -> Unit,
    onPipClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Children of this Box are aligned independently, and later children draw over earlier ones.
    // The seek bar and the bottom row are both aligned to BottomCenter, so the seek bar's 32dp
    // bottom padding is what keeps it above the row.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Top-right cluster. The quality button appears only while `state.videoTracks` is
        // non-empty. Its lambda reads the track list at tap time, so the picker gets the list
        // current at that moment.
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            if (!controller.state.videoTracks.isEmpty()) {
                VideoIconButton(
                    painter = painterResource(R.drawable.mcdpg_ic_quality),
                    onClick = { controller.showQualityPicker(controller.state.videoTracks) },
                    contentDescription = provideString(StringKey.Common.ContentDescription.Settings),
                )
            }
            // A null callback hides the PiP button entirely. `onPipClick` is a `val` parameter, so
            // inside `let` it is smart-cast to non-null and can be passed straight through.
            onPipClick?.let {
                VideoIconButton(
                    painter = painterResource(R.drawable.mcdpg_ic_pip_enter),
                    onClick = onPipClick,
                    contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.PipMode),
                )
            }
        }

        // Centre cluster spaced 48dp apart. When `isLive` is true, both seek buttons are dropped
        // and only the play button stays centred.
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (!controller.state.isLive) {
                VideoSeekBackwardButton(controller = controller)
            }
            val playState = controller.state.playState
            // `playState` is read once and passed in, so the button's look follows the
            // controller's current play state on each recomposition.
            VideoPlayButton(
                state = playState,
                modifier = Modifier.semantics {
                    onClick {
                        controller.togglePlay()
                        true
                    }
                },
                onClick = { controller.togglePlay() },
            )
            if (!controller.state.isLive) {
                VideoSeekForwardButton(controller = controller)
            }
        }

        // `progress` is nullable. When it is null, neither the seek bar nor the time readout in
        // the bottom row is composed.
        controller.state.progress?.let { progress ->
            VideoSeekBar(
                controller = controller,
                playerSkin = skin,
                progress = progress,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Start group, spaced 20dp: the live badge when `isLive` is true, then the time
            // readout when progress exists. Both, one or neither may appear.
            Row(
                modifier = Modifier.padding(start = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (controller.state.isLive) {
                    VideoLiveIndicator()
                }
                controller.state.progress?.let { progress ->
                    VideoProgress(durationMillis = progress.duration, positionMillis = progress.position)
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The subtitle button appears only when there are subtitle tracks. Its icon and
                // its content description both follow `isSubtitlesEnabled`, but a tap opens the
                // picker rather than flipping that flag.
                if (!controller.state.subtitleTracks.isEmpty()) {
                    VideoIconButton(
                        painter = if (controller.state.isSubtitlesEnabled) {
                            painterResource(R.drawable.mcdpg_ic_subtitles_on)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_subtitles_off)
                        },
                        onClick = { controller.showSubtitlesPicker(controller.state.subtitleTracks) },
                        contentDescription = if (controller.state.isSubtitlesEnabled) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.SubtitlesOn)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.SubtitlesOff)
                        },
                    )
                }
                // The volume button is always present in this layout. Icon and description follow
                // `isMuted`, and a tap calls `toggleVolume`.
                VideoIconButton(
                    painter = if (controller.state.isMuted) {
                        painterResource(R.drawable.mcdpg_ic_volume_off)
                    } else {
                        painterResource(R.drawable.mcdpg_ic_volume_on)
                    },
                    onClick = { controller.toggleVolume() },
                    contentDescription = if (controller.state.isMuted) {
                        provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOff)
                    } else {
                        provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOn)
                    },
                )
                // The fullscreen button appears only when the state enables it. `isFullscreen()`
                // is evaluated separately for the icon and for the description, choosing exit when
                // already fullscreen and enter otherwise.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen()) {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_exit)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() },
                        contentDescription = if (isFullscreen()) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenExit)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenEnter)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Second layout: a centred play button with no seek buttons, and a fixed 80dp bottom strip. The
 * strip holds the seek bar at its top and the volume, time and fullscreen row at its bottom. The
 * seek bar here is passed `enabled = false`, whereas the brand layout leaves that argument at its
 * default. This layout takes no PiP callback.
 */
@Composable
internal fun VideoZiggoControls(
    controller: VideoController,
    skin: VideoPlayerSkin.ZiggoSkin,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Unlike the brand layout, no extra accessibility click action is attached here; only the
        // button's own `onClick` toggles playback.
        VideoPlayButton(
            state = controller.state.playState,
            onClick = { controller.togglePlay() },
            modifier = Modifier.align(Alignment.Center),
        )

        // The 80dp height bounds the strip, so the seek bar (aligned top) and the control row
        // (aligned bottom) share a fixed vertical space instead of being placed by padding.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(80.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            controller.state.progress?.let { progress ->
                VideoSeekBar(
                    controller = controller,
                    playerSkin = skin,
                    progress = progress,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    enabled = false,
                )
            }

            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Volume and time sit together at the start with 8dp spacing. `SpaceBetween` in
                // the parent pushes the fullscreen button to the far end.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses this skin's own volume icons. `controller::toggleVolume` is bound to
                    // this controller instance, with the same effect as the brand layout's lambda.
                    VideoIconButton(
                        painter = if (controller.state.isMuted) {
                            painterResource(R.drawable.mcdpg_ic_ziggo_volume_off)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_ziggo_volume_on)
                        },
                        onClick = controller::toggleVolume,
                        contentDescription = if (controller.state.isMuted) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOff)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.VolumeOn)
                        },
                    )
                    controller.state.progress?.let { progress ->
                        VideoProgress(durationMillis = progress.duration, positionMillis = progress.position)
                    }
                }
                // Same rule as the brand layout: shown only when `isFullscreenEnabled`, with the
                // icon and description picked by `isFullscreen()`, but drawn with this skin's icon
                // set.
                if (controller.state.isFullscreenEnabled) {
                    VideoIconButton(
                        painter = if (isFullscreen()) {
                            painterResource(R.drawable.mcdpg_ic_ziggo_fullscreen_exit)
                        } else {
                            painterResource(R.drawable.mcdpg_ic_ziggo_fullscreen_enter)
                        },
                        onClick = { onFullscreenClick() },
                        contentDescription = if (isFullscreen()) {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenExit)
                        } else {
                            provideString(StringKey.Common.ContentDescription.MediaAction.FullscreenEnter)
                        },
                    )
                }
            }
        }
    }
}
