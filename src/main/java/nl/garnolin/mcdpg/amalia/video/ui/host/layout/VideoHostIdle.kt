/*
 * Shows a video host's idle state as a clickable thumbnail, and a tap sends a Play action for the
 * state's playable through onAction. The image from the playable's metadata loads at high density
 * inside an image box. Over it sit a centred idle play button, an auth-level icon at the top end,
 * and the duration at the bottom start when it is positive. The click ripple and the focus border
 * share one interaction source.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.image.AmaliaImageBox
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.video.ui.common.component.AmaliaVideoAuthIcon
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoDuration
import nl.garnolin.mcdpg.amalia.video.ui.common.component.VideoPlayButton
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.getContentScale
import nl.garnolin.mcdpg.amalia.video.ui.common.util.playerFocusBorder
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostAction
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState

@Composable
internal fun VideoHostIdle(
    state: VideoHostState.ContentState.IdleState,
    config: AmaliaVideoConfig,
    onAction: (VideoHostAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same source goes to both clickable and playerFocusBorder, so the border responds to the
    // interactions that the click handling records.
    val interactionSource = remember { MutableInteractionSource() }
    val image = state.playable.metaData?.image
    val imageSize = Image.Density.HIGH
    val ripple = ripple()
    // Keyed on onAction and state, so the lambda is rebuilt when either changes and always plays
    // the current playable, not one from an earlier composition.
    val onClick = remember(onAction, state) { { onAction(VideoHostAction.Play(state.playable)) } }
    // The click, ripple, focus border and traversal group go on the caller's modifier, so the
    // whole image box acts as one tap target.
    val clickableModifier = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = ripple,
            onClick = onClick,
        )
        .playerFocusBorder(interactionSource)
        .semantics(mergeDescendants = false) { isTraversalGroup = true }

    AmaliaImageBox(
        image = image,
        modifier = clickableModifier,
        density = imageSize,
    ) { imageModel ->
        AsyncImage(
            model = imageModel,
            contentDescription = state.playable.metaData?.title,
            modifier = Modifier.fillMaxSize(),
            contentScale = config.thumbnailScale.getContentScale(),
        )

        // The empty clearAndSetSemantics removes the button's own accessibility node; the click
        // lives on the surrounding box, not on the button.
        VideoPlayButton(
            modifier = Modifier
                .align(Alignment.Center)
                .clearAndSetSemantics { },
            state = AmaliaPlayButtonState.Idle,
        )

        // The padding insets the overlay by 10dp, and fillMaxSize lets the child alignments reach
        // the corners of the image.
        Box(
            modifier = Modifier
                .padding(10.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            AmaliaVideoAuthIcon(
                authLevel = state.playable.authLevel,
                modifier = Modifier.align(Alignment.TopEnd),
            )
            // A null or non-positive duration shows no label; a duration of 95 is passed on as
            // 95L.
            state.playable.metaData?.duration?.takeIf { it > 0 }?.let { videoDuration ->
                VideoDuration(
                    duration = videoDuration.toLong(),
                    modifier = Modifier.align(Alignment.BottomStart),
                )
            }
        }
    }
}
