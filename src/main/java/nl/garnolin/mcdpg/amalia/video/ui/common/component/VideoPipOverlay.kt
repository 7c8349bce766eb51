/*
 * Covers the player area with the theme background and shows a large picture-in-picture icon in
 * the middle and a localized message along the bottom. Both are drawn in the content color at half
 * opacity.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

/**
 * Overlay displayed when PiP mode is active, indicating that video playback is shown in a separate window.
 *
 * @param modifier The modifier to be applied to the overlay Box.
 */
@Composable
public fun VideoPipOverlay(modifier: Modifier = Modifier) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Icon and message share this one dimmed color, so changing it affects both.
    val contentColor = colors.content.copy(alpha = 0.5f)
    // Padding comes after background in the chain, so the background fills the whole area while
    // the icon and text are inset 16dp from its edges.
    Box(
        modifier = modifier
            .background(colors.background)
            .padding(16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The icon has no content description because the text below carries the meaning for
        // accessibility. The tint replaces the drawable's own colors.
        Image(
            painter = painterResource(R.drawable.mcdpg_ic_pip_mode),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(120.dp),
            colorFilter = ColorFilter.tint(contentColor)
        )

        Text(
            text = provideString(StringKey.Media.Video.PipMode),
            modifier = Modifier.align(Alignment.BottomCenter),
            style = typography.pipMessage,
            color = contentColor
        )
    }
}
