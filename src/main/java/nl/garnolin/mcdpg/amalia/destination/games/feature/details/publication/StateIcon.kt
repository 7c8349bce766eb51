/*
 * Overlays a state badge on a game icon. StateIcon stacks GameImage and StateImage, centred in a
 * Box, and StateImage picks the badge drawable from the player state. Started shows a paused
 * circle, Completed shows a check circle, and Idle or Stateless show no badge. The size parameter
 * sizes only the badge, not the game image.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.games.R
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Composable
internal fun StateIcon(
    icon: Image,
    playerState: GamePublicationItem.PlayerState,
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The Box draws its children in order, so the badge is painted on top of the centred icon.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        GameImage(icon = icon)
        // A fresh Modifier is used here, so the caller's modifier applies only to the Box.
        StateImage(
            state = playerState,
            modifier = Modifier.size(size),
        )
    }
}

@Composable
internal fun StateImage(
    state: GamePublicationItem.PlayerState,
    modifier: Modifier,
) {
    when (state) {
        // Idle and Stateless emit nothing, leaving the bare game icon visible.
        GamePublicationItem.PlayerState.Stateful.Idle,
        GamePublicationItem.PlayerState.Stateless,
        -> Unit

        is GamePublicationItem.PlayerState.Stateful.Started -> {
            // A null contentDescription marks the badge as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = R.drawable.mcdpg_paused_circle_icon),
                modifier = modifier,
                contentDescription = null,
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Completed -> {
            // The Completed badge is drawn with the same modifier and is likewise decorative.
            Image(
                painter = painterResource(id = R.drawable.mcdpg_check_circle_icon),
                modifier = modifier,
                contentDescription = null,
            )
        }
    }
}
