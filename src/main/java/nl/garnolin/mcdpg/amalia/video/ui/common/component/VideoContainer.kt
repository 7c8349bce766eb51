/*
 * Draws the theme's video background behind its content by wrapping it in a Box coloured from
 * LocalVideoColors.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
internal fun VideoContainer(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .background(LocalVideoColors.current.background),
    ) {
        // The content runs in the Box's scope, so children can use BoxScope modifiers such as
        // align.
        content()
    }
}
