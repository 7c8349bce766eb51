/*
 * Builds the miniplayer's visible surface and the single accessibility node that stands in for it.
 * MiniplayerContent reads the theme and resolves localized strings through the private helpers
 * below. It then draws a clipped, tappable ImageBackground with a dimmed, blurred image behind a
 * column of spacer, controls, progress slot and spacer. Screen readers get one node whose
 * description comes from the title, whose state text comes from play state and speed, and whose
 * three custom actions call the same callbacks the visible controls receive. The helpers are
 * annotated @Composable, so they can only run during composition.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.image.ImageBackground
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.MiniplayerTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls.MiniplayerControls

/**
 * Renders the visual contents of the miniplayer, which consists of a blurred background,
 * playback controls, and progress indicator.
 *
 * @param speed Formatted playback speed text.
 * @param isSpeedActive Whether the speed label is active.
 * @param progress Current playback progress.
 * @param title Title of the currently playing track.
 * @param isPlaying Whether playback is active.
 * @param isLoading Whether the player is buffering/loading.
 * @param image Image shown blurred in the background.
 * @param onPlayPauseClick Invoked to toggle playback.
 * @param onCloseClick Invoked to stop/close the player.
 * @param onSpeedClick Invoked to change the playback speed.
 * @param onContainerClicked Invoked when the miniplayer itself is tapped.
 * @param modifier [Modifier] applied to the root composable.
 */
@Composable
internal fun MiniplayerContent(
    speed: String,
    isSpeedActive: Boolean,
    progress: MiniplayerProgress,
    title: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    image: String,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit,
    onContainerClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Theme values set the corner radius, the container background and both progress bar colours.
    val theme: MiniplayerTheme = LocalMiniplayerTheme.current

    // Passed as the click label, so accessibility services announce what tapping the container
    // does rather than a generic activate hint.
    val openAudioPlayerLabel: String = provideString(
        key = StringKey.Common.ContentDescription.MediaAction.OpenAudioPlayer
    )

    val contentDescription: String = getContentDescription(title = title)
    // Resolved here, outside the semantics block, because the helpers are composable and that
    // block is not.
    val stateDescription: String = getStateText(
        isPlaying = isPlaying,
        playbackSpeedLabel = speed
    )

    // Rebuilt on every composition, so the toggle action's label follows the current isPlaying
    // value.
    val customActions: List<CustomAccessibilityAction> = getAccessibilityActions(
        isPlaying = isPlaying,
        onPlayPauseClick = onPlayPauseClick,
        onCloseClick = onCloseClick,
        onSpeedClick = onSpeedClick
    )

    // Clip comes before background so the fill keeps the rounded corners. clearAndSetSemantics
    // drops the semantics of the content below, so the controls' own buttons are not exposed one
    // by one; the custom actions replace them.
    ImageBackground(
        modifier = modifier
            .testTag("Miniplayer")
            .clip(shape = RoundedCornerShape(theme.dimens.playerCornerRadius))
            .background(color = theme.colors.playerBackground)
            .clickable(
                onClickLabel = openAudioPlayerLabel,
                onClick = { onContainerClicked() }
            )
            .clearAndSetSemantics {
                // The `this.` prefix is required because the local vals share their names with
                // these semantics properties.
                this.stateDescription = stateDescription
                this.contentDescription = contentDescription
                this.customActions = customActions
            },
        image = {
            BlurredImage(
                imageUrl = image,
                modifier = Modifier.fillMaxSize(),
                color = Color.Black.copy(alpha = 0.5f),
                radius = 8f,
                sampling = 40f
            )
        }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(
                modifier = Modifier.height(height = 7.dp)
            )

            // Arguments are passed by position, so their order must match the parameter order of
            // MiniplayerControls.
            MiniplayerControls(
                speed,
                isSpeedActive,
                progress,
                title,
                isPlaying,
                isLoading,
                image,
                onPlayPauseClick,
                onCloseClick,
                onSpeedClick
            )

            // The fixed 2dp height reserves the bar's space even when nothing is drawn, so the
            // player's height is the same for Finite and Infinite progress.
            Box(
                modifier = Modifier.height(height = 2.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // For Infinite progress nothing is drawn, and the reserved 2dp stays empty.
                when (progress) {
                    is MiniplayerProgress.Finite -> {
                        // The horizontal padding insets the track by 10dp on each side of the full
                        // width.
                        MiniplayerProgressBar(
                            indicatorColor = theme.colors.progressIndicator,
                            backgroundColor = theme.colors.progressTrack,
                            progressFraction = progress.fraction,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 10.dp)
                        )
                    }

                    is MiniplayerProgress.Infinite -> Unit
                }
            }

            // Together with the 7dp top spacer, this frames the controls and the bar with fixed
            // spacing.
            Spacer(
                modifier = Modifier.height(height = 5.dp)
            )
        }
    }
}

/**
 * Joins the play state and the speed sentence with ". ". For example, isPlaying true with speed
 * "1.5x" gives the Playing string, then ". ", then the Speed string formatted with "1.5x".
 */
@Composable
private fun getStateText(
    isPlaying: Boolean,
    playbackSpeedLabel: String
): String {
    val trackState: String = getPlaybackStateText(
        isPlaying = isPlaying
    )
    val playbackSpeed: String = provideString(
        key = StringKey.Common.ContentDescription.Speed(playbackSpeedLabel)
    )
    return "$trackState. $playbackSpeed"
}

/**
 * The title is passed into the Miniplayer string key, so the description names the current track.
 */
@Composable
private fun getContentDescription(title: String): String = provideString(
    key = StringKey.Media.Audio.Miniplayer(title)
)

/**
 * Describes the current state, Playing or Paused. This is the opposite of getToggleActionText,
 * which names the action a tap would perform.
 */
@Composable
private fun getPlaybackStateText(
    isPlaying: Boolean
): String {
    val resource = if (isPlaying) {
        StringKey.Common.ContentDescription.MediaState.Playing
    } else {
        StringKey.Common.ContentDescription.MediaState.Paused
    }
    return provideString(key = resource)
}

/**
 * Each action runs its callback and returns true to report the action as handled.
 */
@Composable
private fun getAccessibilityActions(
    isPlaying: Boolean,
    onPlayPauseClick: () -> Unit,
    onCloseClick: () -> Unit,
    onSpeedClick: () -> Unit
): List<CustomAccessibilityAction> {
    val changePlaybackSpeedLabel: String = getChangeSpeedActionText()

    val togglePlaybackLabel = getToggleActionText(
        isPlaying = isPlaying
    )
    val stopLabel = getStopActionText()

    val actionChangeSpeed: CustomAccessibilityAction = CustomAccessibilityAction(
        label = changePlaybackSpeedLabel,
        action = { onSpeedClick(); true }
    )

    val actionTogglePlayback: CustomAccessibilityAction = CustomAccessibilityAction(
        label = togglePlaybackLabel,
        action = { onPlayPauseClick(); true }
    )

    val actionStop: CustomAccessibilityAction = CustomAccessibilityAction(
        label = stopLabel,
        action = { onCloseClick(); true }
    )

    // Actions are offered in this list order: speed, play or pause, then stop.
    return listOf(
        actionChangeSpeed,
        actionTogglePlayback,
        actionStop
    )
}

@Composable
private fun getChangeSpeedActionText(): String = provideString(
    key = StringKey.Common.ContentDescription.MediaAction.ChangeSpeed
)

/**
 * While playing, the label is Pause; while paused, it is Play, matching what onPlayPauseClick will
 * do.
 */
@Composable
private fun getToggleActionText(isPlaying: Boolean): String {
    val resource = if (isPlaying) {
        StringKey.Common.ContentDescription.MediaAction.Pause
    } else {
        StringKey.Common.ContentDescription.MediaAction.Play
    }
    return provideString(key = resource)
}

/**
 * The stop label belongs to the action that calls onCloseClick.
 */
@Composable
private fun getStopActionText(): String = provideString(
    key = StringKey.Common.ContentDescription.MediaAction.Stop
)
