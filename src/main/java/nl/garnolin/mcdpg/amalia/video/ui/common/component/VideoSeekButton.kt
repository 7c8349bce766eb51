/*
 * Builds the video player's forward and backward seek buttons. Each wrapper picks a drawable and a
 * content description, and passes a bound reference to the controller's seek method into
 * VideoSeekButton. VideoSeekButton draws them all through VideoIconButton.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

@Composable
internal fun VideoSeekForwardButton(
    controller: VideoController,
    modifier: Modifier = Modifier,
) {
    // The bound reference controller::seekForward is made again on each recomposition, so a click
    // calls the controller passed in the latest composition.
    VideoSeekButton(
        painterResource(R.drawable.mcdpg_ic_forward_10s),
        provideString(StringKey.Common.ContentDescription.MediaAction.Forward10s),
        controller::seekForward,
        modifier,
    )
}

@Composable
internal fun VideoSeekBackwardButton(
    controller: VideoController,
    modifier: Modifier = Modifier,
) {
    // Reuses the 32.dp seek layout, with the rewind drawable and seekBackward as the click action.
    VideoSeekButton(
        painterResource(R.drawable.mcdpg_ic_rewind_10s),
        provideString(StringKey.Common.ContentDescription.MediaAction.Rewind10s),
        controller::seekBackward,
        modifier,
    )
}

/**
 * Takes any painter, description and click action, so more seek buttons can share the same sizing.
 */
@Composable
internal fun VideoSeekButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes a 32.dp icon, where VideoUnMuteButton uses VideoIconButton's default.
    VideoIconButton(
        painter = painter,
        onClick = onClick,
        modifier = modifier,
        iconSize = 32.dp,
        contentDescription = contentDescription,
    )
}
