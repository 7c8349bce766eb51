/*
 * Wraps VideoActionButton, forwarding the click handler and modifier with an empty content block.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun VideoReplayButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    VideoActionButton(onClick, modifier) {
    }
}
