/*
 * Draws a 64dp-high overlay toolbar with a close button at the start and an optional share button
 * at the end. Colours and icon resources come from the game overlay theme, and the share button
 * fades in or out depending on whether a share handler is passed.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.LocalGameOverlayTheme

/**
 * Passing null for onShare hides the share button; a non-null lambda shows it and runs when the
 * button is tapped.
 */
@Composable
internal fun Toolbar(onClose: () -> Unit, onShare: (() -> Unit)?, modifier: Modifier = Modifier) {
    // Read from a composition local, so a game overlay theme must be provided by an ancestor
    // composable.
    val theme = LocalGameOverlayTheme.current

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp),
        color = theme.colors.toolbar.background
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.TopStart) {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon
                    )
                }
            }

            // The weighted spacer takes all leftover row width, pushing the share button to the
            // far end while the close button stays at the start.
            Spacer(modifier = Modifier.weight(1f))

            // The share button is only shown when a share action is available
            AnimatedVisibility(
                visible = onShare != null,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The parameter is nullable and is read inside this lambda, so let supplies a
                // non-null handler for onClick; when onShare is null this block emits nothing.
                onShare?.let {
                    Box(contentAlignment = Alignment.TopStart) {
                        IconButton(
                            onClick = it
                        ) {
                            Icon(
                                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon
                            )
                        }
                    }
                }
            }
        }
    }
}
