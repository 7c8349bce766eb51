/*
 * Turns an AmaliaPlayButtonState into a spoken label and a visual inside a fixed 50dp circular
 * button. Loading shows a spinner, Idle and Replay share the play icon, and Playing always shows
 * the pause icon. Only the label tells Pause from Stop. Clicks reach onClick in every state,
 * including Loading.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

@Composable
fun PodcastEmbedPlayButton(
    state: AmaliaPlayButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The spinner is always white, whatever the state.
    val spinnerColor = AmaliaColors.White

    // Used as an expression, this when must cover every state, so adding a new
    // AmaliaPlayButtonState subtype will not compile until it gets a label here.
    val label =
        when (state) {
            AmaliaPlayButtonState.Loading -> provideString(StringKey.Common.ContentDescription.Loading)
            AmaliaPlayButtonState.Idle -> provideString(StringKey.Common.ContentDescription.MediaAction.Play)
            AmaliaPlayButtonState.Replay -> provideString(StringKey.Common.ContentDescription.MediaAction.Replay)
            is AmaliaPlayButtonState.Playing ->
                if (state.canPause) {
                    provideString(StringKey.Common.ContentDescription.MediaAction.Pause)
                } else {
                    // When canPause is false the label says Stop, but the icon below still shows
                    // pause.
                    provideString(StringKey.Common.ContentDescription.MediaAction.Stop)
                }
        }

    // requiredSize keeps the button at exactly 50dp even when the incoming constraints are larger
    // or smaller. The clip comes before clickable, so the press indication is drawn inside the
    // circle. mergeDescendants folds the children into one Button node that carries this label.
    Box(
        modifier =
            modifier
                .requiredSize(50.dp)
                .clip(CircleShape)
                .semantics(mergeDescendants = true) {
                    contentDescription = label
                    role = Role.Button
                }.clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            is AmaliaPlayButtonState.Loading -> {
                // The 2dp padding keeps the 3dp spinner stroke inside the clipped circle, so the
                // indicator fills 46dp.
                Box(
                    modifier = Modifier.fillMaxSize().padding(2.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxSize(),
                        color = spinnerColor,
                        strokeWidth = 3.dp,
                    )
                }
            }

            is AmaliaPlayButtonState.Replay -> PlayButtonIcon(R.drawable.mcdpg_ic_podcast_embed_play)
            is AmaliaPlayButtonState.Idle -> PlayButtonIcon(R.drawable.mcdpg_ic_podcast_embed_play)
            is AmaliaPlayButtonState.Playing -> PlayButtonIcon(R.drawable.mcdpg_ic_podcast_embed_pause)
        }
    }
}

/**
 * The content description is null because the parent's merged semantics already gives the label;
 * the image fills the whole 50dp button.
 */
@Composable
private fun PlayButtonIcon(iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
    )
}
