/*
 * Shows a full-area error panel that calls onRetry when tapped anywhere. The message and optional
 * code are centred, and the reference sits in the bottom-end corner in a dimmer tint. Screen
 * readers hear only the message.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
internal fun VideoHostError(
    state: VideoHostState.ErrorState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Modifier order matters: clickable comes before padding, so the 15dp margin is tappable too.
    // clearAndSetSemantics drops the child texts' semantics, so the code and reference are not
    // announced.
    Box(
        modifier = modifier
            .background(colors.background)
            .clickable(onClick = onRetry)
            .padding(15.dp)
            .clearAndSetSemantics {
                // A null message gives an empty description rather than falling back to the
                // visible text.
                contentDescription = state.message ?: ""
            },
        contentAlignment = Alignment.Center
    ) {
        // Nulls are dropped before joining, so message "Timeout" with a null code shows just
        // "Timeout", and both null shows an empty line.
        Text(
            text = listOfNotNull(state.message, state.code).joinToString(" "),
            color = colors.content,
            style = typography.errorMessage,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = state.reference,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp),
            color = colors.content.copy(alpha = 0.8f),
            style = typography.errorReference,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis
        )
    }
}
