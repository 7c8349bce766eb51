/*
 * Maps a player's publication state to a call-to-action pill. Idle and stateless players get the
 * primary theme with the play label, started players get the secondary theme with the continue
 * label, and completed players get nothing drawn. The first overload only picks the theme and
 * string key and adds the skeleton to the caller's modifier. The second overload turns these into
 * a bordered, rounded Surface with padded text. Colours, corner radius and capitalisation all come
 * from the ButtonThemeData read from LocalThemeData.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import java.util.Locale
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.button.ButtonThemeData

@Composable
internal fun StateButtonIndicator(
    playerState: GamePublicationItem.PlayerState,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    fillMaxWidth: Boolean = false,
    showSkeleton: Boolean = false,
) {
    // The cta theme is read once here, and each branch takes its primary or secondary entry from
    // it.
    val cta = LocalThemeData.current.cta

    // The Completed branch emits nothing, so modifier, fillMaxWidth and showSkeleton have no
    // effect and no space is taken.
    when (playerState) {
        GamePublicationItem.PlayerState.Stateful.Idle,
        GamePublicationItem.PlayerState.Stateless,
        -> {
            StateButtonIndicator(
                buttonThemeData = cta.primary,
                stringKey = StringKey.Destination.Game.PlayGameCta,
                fillMaxWidth = fillMaxWidth,
                textStyle = textStyle,
                modifier = modifier.skeleton(isVisible = showSkeleton),
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Started -> {
            StateButtonIndicator(
                buttonThemeData = cta.secondary,
                stringKey = StringKey.Destination.Game.ContinueGameCta,
                fillMaxWidth = fillMaxWidth,
                textStyle = textStyle,
                modifier = modifier.skeleton(isVisible = showSkeleton),
            )
        }

        is GamePublicationItem.PlayerState.Stateful.Completed -> Unit
    }
}

/**
 * Draws one themed label inside a rounded surface, as wide as its parent when fillMaxWidth is set.
 */
@Composable
internal fun StateButtonIndicator(
    buttonThemeData: ButtonThemeData,
    stringKey: StringKey,
    fillMaxWidth: Boolean,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
) {
    val containerColor = buttonThemeData.colors.background
    // The border width is fixed at 1dp whatever the theme, and only its colour comes from the
    // theme.
    val border = BorderStroke(1.dp, buttonThemeData.colors.border)
    // cornerRadius is a plain number turned into dp, so a radius of 8 gives 8.dp corners.
    val shape = RoundedCornerShape(buttonThemeData.cornerRadius.dp)

    // fillMaxWidth is chained after the caller's modifier, so the caller's own modifiers run
    // first.
    Surface(
        modifier = if (fillMaxWidth) modifier.fillMaxWidth() else modifier,
        shape = shape,
        color = containerColor,
        border = border,
    ) {
        // The string is looked up at composition time and then transformed according to the
        // theme's capitalisation.
        val text = LocalStringProvider.current.getString(key = stringKey).let { string ->
            when (buttonThemeData.capitalisation) {
                // Locale.ROOT keeps the upper-casing the same on every device, so "play" becomes
                // "PLAY" even where the device locale would map i to a dotted capital.
                ButtonThemeData.Capitalisation.AllCaps -> string.uppercase(Locale.ROOT)
                ButtonThemeData.Capitalisation.NoTransformation -> string
            }
        }
        val contentColor = buttonThemeData.colors.label

        // The explicit label colour takes precedence over any colour in textStyle, and the padding
        // sets the pill's inner spacing.
        Text(
            text = text,
            modifier = Modifier.padding(
                vertical = 5.dp,
                horizontal = 15.dp,
            ),
            color = contentColor,
            style = textStyle,
        )
    }
}
