/*
 * Shows a small spinning progress indicator centered in whatever area the caller's modifier gives
 * the Box, tinted with the video theme's content color. A localized loading text is set as the
 * Box's state description, so accessibility services can announce the loading state even though no
 * text is drawn.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
public fun VideoLoadingOverlay(
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoColors.current
    val stringProvider = LocalStringProvider.current

    Box(
        modifier = modifier.semantics {
            stateDescription = stringProvider.getString(StringKey.Media.Video.Loading)
        },
        contentAlignment = Alignment.Center
    ) {
        // The indicator stays 20dp with a 2dp stroke whatever the Box's size.
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = colors.content,
            strokeWidth = 2.dp
        )
    }
}
