/*
 * Renders a game publication's player state as a colored subtitle, or renders nothing for a
 * stateless item. The state-based overload picks a color from the theme's gameState subtitle
 * colors and takes the text from a localized string or from the state itself. It then hands both
 * to the plain overload, which draws the Text. Both read composition locals, so they need
 * LocalThemeData and LocalStringProvider in the composition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
fun StateSubtitle(playerState: GamePublicationItem.PlayerState, modifier: Modifier = Modifier) {
    val themeData = LocalThemeData.current.gameState
    val stringProvider = LocalStringProvider.current

    // Stateless composes nothing, so the caller's modifier is ignored and the item takes no space.
    when (playerState) {
        is GamePublicationItem.PlayerState.Stateless -> Unit
        is GamePublicationItem.PlayerState.Stateful.Idle -> StateSubtitle(
            color = themeData.subtitle.colors.idle,
            style = themeData.subtitle.textStyle,
            text = stringProvider.getString(StringKey.Destination.Game.NotPlayedYetSubtitle),
            modifier = modifier
        )

        is GamePublicationItem.PlayerState.Stateful.Started -> StateSubtitle(
            color = themeData.subtitle.colors.started,
            style = themeData.subtitle.textStyle,
            text = when (playerState) {
                // WithoutProgress is matched by equality as a single object, while Progress is
                // matched by type and supplies its own startedText.
                GamePublicationItem.PlayerState.Stateful.Started.WithoutProgress ->
                    stringProvider.getString(StringKey.Destination.Game.PausedSubtitle)
                is GamePublicationItem.PlayerState.Stateful.Started.Progress -> playerState.startedText
            },
            modifier = modifier
        )

        is GamePublicationItem.PlayerState.Stateful.Completed -> StateSubtitle(
            color = themeData.subtitle.colors.completed,
            style = themeData.subtitle.textStyle,
            text = when (playerState) {
                // A Result shows its completionText, and WithoutResult falls back to the localized
                // completed subtitle.
                GamePublicationItem.PlayerState.Stateful.Completed.WithoutResult ->
                    stringProvider.getString(StringKey.Destination.Game.CompletedSubtitle)
                is GamePublicationItem.PlayerState.Stateful.Completed.Result -> playerState.completionText
            },
            modifier = modifier
        )
    }
}

@Composable
fun StateSubtitle(
    color: Color,
    style: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // Text longer than two lines is cut off with an ellipsis at the end of the second line.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = style
    )
}
