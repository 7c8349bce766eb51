/*
 * Draws the game's error screen as one horizontally centered column: a title, a network error
 * message, a retry button, and a line showing the given error code. Text comes from provideString.
 * Colors and text styles come from the game container composition locals, so the page follows
 * whatever theme those locals carry. The only interaction is the retry button, which calls onRetry
 * directly.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.R
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerTypography

@Composable
internal fun GameWebViewErrorPage(
    errorCode: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalGameContainerColors.current
    val typography = LocalGameContainerTypography.current

    // The 20dp padding is appended to the caller's modifier, so it applies on top of anything the
    // caller already set.
    Column(
        modifier = modifier.padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = provideString(StringKey.GamePlayer.Error.Title),
            style = typography.errorTitle
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The message is always the network one. errorCode changes only the last line, not which
        // message appears.
        Text(
            text = provideString(key = StringKey.GamePlayer.Error.NetworkMessage),
            style = typography.errorMessage
        )

        Spacer(modifier = Modifier.height(20.dp))

        Button(
            onClick = onRetry,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.errorRetryButton
            )
        ) {
            // The icon's content description reuses the Retry string, so accessibility services
            // read the same word that is shown beside it.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.mcdpg_ic_replay),
                contentDescription = provideString(StringKey.GamePlayer.Error.Retry),
                tint = colors.errorRetryButtonText
            )

            Spacer(modifier = Modifier.width(10.dp))

            Text(
                text = provideString(StringKey.GamePlayer.Error.Retry),
                style = typography.errorRetry
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The raw errorCode is passed into the StringKey, so provideString decides how the code
        // appears in the text.
        Text(
            text = provideString(StringKey.GamePlayer.Error.ErrorCode(errorCode)),
            style = typography.errorCode
        )
    }
}
