/*
 * Draws a themed 64dp bar with a close button at the start and an optional share button at the
 * end, with colours and icons taken from LocalGameOverlayTheme. A weighted spacer fills the gap
 * between them, and the share button fades in or out depending on whether a share callback is
 * passed.
 */
package nl.garnolin.mcdpg.overlay.game.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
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
import nl.garnolin.mcdpg.amalia.compose.strings.provideString
import nl.garnolin.mcdpg.overlay.game.ui.theme.LocalGameOverlayTheme

/**
 * onClose is required; passing null for onShare hides the share button, and switching between null
 * and a lambda animates it.
 */
@Composable
fun Toolbar(
    onClose: () -> Unit,
    onShare: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
) {
    val theme = LocalGameOverlayTheme.current

    // The caller's modifier comes before fillMaxWidth and height, so anything it sets, such as
    // padding, is applied around the fixed 64dp height.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp),
        color = theme.colors.toolbar.background,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box {
                // The close icon uses the Back string as its content description.
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = ImageVector.vectorResource(theme.icons.closeIconRes),
                        contentDescription = provideString(StringKey.Common.ContentDescription.Back),
                        tint = theme.colors.toolbar.closeIcon,
                    )
                }
            }

            // weight is a RowScope modifier; with weight 1f it takes all spare width, pushing the
            // share button to the end edge.
            Spacer(Modifier.weight(1f))

            // The share button is only shown when a share action is supplied
            AnimatedVisibility(
                visible = onShare != null,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // let narrows onShare to a non-null callback, because IconButton's onClick cannot
                // be null; when onShare is null, nothing is composed here.
                onShare?.let {
                    Box {
                        IconButton(onClick = it) {
                            Icon(
                                imageVector = ImageVector.vectorResource(theme.icons.shareIconRes),
                                contentDescription = provideString(StringKey.Common.ContentDescription.Share),
                                tint = theme.colors.toolbar.shareIcon,
                            )
                        }
                    }
                }
            }
        }
    }
}
