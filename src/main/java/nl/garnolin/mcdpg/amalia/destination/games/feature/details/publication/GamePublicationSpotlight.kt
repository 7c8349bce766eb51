/*
 * Renders the spotlight block for one game publication as a centred column: a clickable state
 * icon, an optional premium label, an optional name, then content chosen by the player's state.
 * Theme values come from LocalThemeData, and the icon and every text take the skeleton modifier
 * while isLoading is true. StateContent chooses between a play button, with an extra progress line
 * for Started.Progress, and completion texts, with an extra result line for Completed.Result.
 * Tapping the icon or the play button calls the same onPlayClick.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

@Composable
internal fun GamePublicationSpotlight(
    publication: GamePublicationItem,
    showName: Boolean,
    onPlayClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false
) {
    // Both theme sections are read once from the composition local. The spotlight section sizes
    // and styles the icon, texts and buttons, while the gameItem section only supplies the premium
    // label drawable.
    val spotlightThemeData = LocalThemeData.current.spotlight
    val gameItemThemeData = LocalThemeData.current.gameItem

    Column(
        modifier = modifier.testTag("GamePublicationSpotlight"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon argument gets half the spotlight image size, while its box gets the full size.
        // With an image size of 120, the box is 120dp and the size argument is 60dp. The box is
        // clickable and calls the same callback as the play button.
        StateIcon(
            icon = publication.largeIcon,
            playerState = publication.playerState,
            size = (spotlightThemeData.image.size / 2).dp,
            modifier = Modifier
                .size(spotlightThemeData.image.size.dp)
                .clickable(onClick = onPlayClick)
                .skeleton(isVisible = isLoading),
        )

        // Each optional block brings its own 15dp spacer, so a hidden label or name leaves no gap
        // behind.
        if (publication.isPremium) {
            Spacer(modifier = Modifier.size(15.dp))
            Image(
                imageVector = ImageVector.vectorResource(gameItemThemeData.premiumLabelRes),
                contentDescription = "Premium Label",
                modifier = Modifier.size(width = 84.dp, height = 25.dp),
            )
        }

        if (showName) {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = publication.name,
                modifier = Modifier.skeleton(isVisible = isLoading),
                fontSize = 20.sp,
                style = spotlightThemeData.textStyles.title,
            )
        }
        // Called last so the state-dependent texts and button sit under the icon, label and name.
        StateContent(publication, spotlightThemeData, isLoading, onPlayClick)
    }
}

@Composable
private fun StateContent(
    item: GamePublicationItem,
    data: SpotlightThemeData,
    isLoading: Boolean,
    onPlayClick: () -> Unit
) {
    // Stateless, Idle and every Started state show a play button. Completed states show completion
    // text and no button.
    when (val state = item.playerState) {
        GamePublicationItem.PlayerState.Stateless,
        GamePublicationItem.PlayerState.Stateful.Idle,
        is GamePublicationItem.PlayerState.Stateful.Started -> {
            // Only the Progress kind of Started adds its started text above the button, separated
            // by the 15dp spacer plus 5dp of top padding.
            if (state is GamePublicationItem.PlayerState.Stateful.Started.Progress) {
                Spacer(modifier = Modifier.size(15.dp))
                Text(
                    text = state.startedText,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .padding(horizontal = 20.dp)
                        .skeleton(isVisible = isLoading),
                    textAlign = TextAlign.Center,
                    style = data.textStyles.subtitle,
                )
            }
            Spacer(modifier = Modifier.size(15.dp))
            // The full playerState is passed on, so PlayButton picks the Continue label and
            // secondary theme for Started, and the Play label and primary theme otherwise.
            PlayButton(
                playerState = item.playerState,
                primaryThemeData = data.buttons.primary,
                secondaryThemeData = data.buttons.secondary,
                onClick = onPlayClick,
                modifier = Modifier.skeleton(isVisible = isLoading),
            )
        }
        is GamePublicationItem.PlayerState.Stateful.Completed -> {
            Spacer(modifier = Modifier.size(15.dp))
            Text(
                text = item.spotlightCompletionText,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .skeleton(isVisible = isLoading),
                textAlign = TextAlign.Center,
                style = data.textStyles.subtitle,
            )
            // A Result adds a second line with its own completionText, coloured from the gameState
            // theme. It sits 5dp under the spotlight completion text, with no extra spacer.
            if (state is GamePublicationItem.PlayerState.Stateful.Completed.Result) {
                Text(
                    text = state.completionText,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 5.dp)
                        .skeleton(isVisible = isLoading),
                    color = LocalThemeData.current.gameState.subtitle.colors.completed,
                    textAlign = TextAlign.Center,
                    style = data.textStyles.subtitle,
                )
            }
        }
    }
}
