package nl.garnolin.mcdpg.amalia.video.ui.common.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi

import kotlin.reflect.KClass

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.focusBorder
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenActivity
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@UnstableApi
@Composable
internal fun isFullscreen(): Boolean {
    // True only when the current context is the fullscreen activity itself.
    return LocalContext.current is VideoFullscreenActivity
}

@UnstableApi
internal fun VideoSize.calculateAspectRatio(): Float {
    // A zero dimension, as in an unknown size, returns 0f instead of dividing by zero.
    if (height == 0 || width == 0) return 0f
    // This corrects for non-square pixels. For example, 1440x1080 with a ratio of 4/3 gives 1440 ×
    // 1.333 / 1080 ≈ 1.78.
    return width * pixelWidthHeightRatio / height
}

/**
 * Returns a key for the given [playerKey] and viewmodel class.
 * Used for creating a unique key associated with a viewModel for a specific instance.
 *
 * @param viewModel class of the viewModel to create a key for
 * @param playerKey key of the player instance
 */
internal fun viewModelKey(viewModel: KClass<*>, playerKey: MCDPGVideoPlayerKey): String {
    // For example, FooViewModel with key value v gives "FooViewModel-v". An anonymous class has a
    // null simpleName, which is concatenated as "null".
    return viewModel.simpleName + "-" + playerKey.value
}

/**
 * Applies a state description to the player semantics, combining the
 * video player label with the label for showing or hiding the controls.
 */
@UnstableApi
internal fun Modifier.rootPlayerSemantics(
    isControlsVisible: Boolean,
) = composed {
    // composed is needed to read CompositionLocals inside a Modifier factory.
    val stringProvider = LocalStringProvider.current
    semantics {
        val videoPlayer = stringProvider.getString(StringKey.Common.ContentDescription.VideoPlayer)
        val onClickLabelSemantics = if (isControlsVisible) {
            stringProvider.getString(StringKey.Common.ContentDescription.Player.HideControls)
        } else {
            stringProvider.getString(StringKey.Common.ContentDescription.Player.ShowControls)
        }
        // The description names the player plus the action a tap performs. The label flips with
        // isControlsVisible.
        stateDescription = "$videoPlayer: $onClickLabelSemantics"
    }
}

// Focus border in the video theme's focus colour, 2dp wide.
@UnstableApi
internal fun Modifier.playerFocusBorder(interactionSource: MutableInteractionSource) = composed {
    val colors = LocalVideoColors.current
    focusBorder(
        interactionSource = interactionSource,
        focusedColor = colors.focusBorder,
        focusedBorderWidth = 2.dp,
    )
}
