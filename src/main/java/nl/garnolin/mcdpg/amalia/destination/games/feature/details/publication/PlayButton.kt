/*
 * Shows the call-to-action button for a publication. It picks the label and theme from the
 * player's state and resolves the label through LocalStringProvider. Clicks go straight to
 * onClick, and the button carries the PlayButton test tag.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.ctabutton.TextCtaButton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun PlayButton(
    playerState: GamePublicationItem.PlayerState,
    primaryThemeData: ButtonThemeData,
    secondaryThemeData: ButtonThemeData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Started states get the Continue label with the secondary theme, while Stateless, Idle and
    // Completed get the Play label with the primary theme. Because it is used as a value, this
    // when must cover every PlayerState.
    val playButton = when (playerState) {
        GamePublicationItem.PlayerState.Stateless,
        GamePublicationItem.PlayerState.Stateful.Idle,
        is GamePublicationItem.PlayerState.Stateful.Completed,
        -> PlayButtonData(primaryThemeData, StringKey.Destination.Game.PlayGameCta)
        is GamePublicationItem.PlayerState.Stateful.Started ->
            PlayButtonData(secondaryThemeData, StringKey.Destination.Game.ContinueGameCta)
    }
    TextCtaButton(
        text = LocalStringProvider.current.getString(playButton.stringKey),
        buttonThemeData = playButton.theme,
        onClick = onClick,
        modifier = modifier.testTag("PlayButton"),
    )
}
