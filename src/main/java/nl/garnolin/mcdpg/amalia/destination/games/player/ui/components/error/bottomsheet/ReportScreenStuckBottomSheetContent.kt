/*
 * Renders the bottom-sheet body that asks the player whether to report a stuck game screen, and
 * routes each of its three controls to one option callback. The close icon sends No(false), the
 * stop-asking button sends No(true), and the report button sends Yes and then shows a short toast.
 * CtaButton draws the two bottom buttons from a theme button spec, and every call site builds its
 * option inside its own closure. Colours and text styles come from the bottom-sheet section of the
 * composition-local theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.error.bottomsheet

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.GamesDestinationPlayerViewModel
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerTheme
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.LocalGameDestinationPlayerTheme

@Composable
internal fun ReportScreenStuckBottomSheetContent(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This one theme section supplies the close icon tint, both text styles and both button specs
    // used below.
    val theme = LocalGameDestinationPlayerTheme.current.bottomSheet
    // The context is captured during composition because the Toast in the report click handler
    // needs it, and that handler runs outside composition.
    val context = LocalContext.current
    // The confirmation text is resolved up front so the click lambda only uses the captured
    // string.
    val message = provideString(StringKey.Destination.Game.GameStuckDialog.ReportConfirmation)
    // The close button sits in the top-left corner, and the Column is laid over the same box.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Closing passes No(false), while the stop-asking button passes No(true), so the boolean
        // is what tells a plain dismissal apart.
        IconButton(
            onClick = { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(false)) }
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.mcdpg_ic_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = theme.closeIconColor
            )
        }

        // Padding is applied before fillMaxWidth, so the centred content stays 25dp in from each
        // side.
        Column(
            modifier = Modifier
                .padding(horizontal = 25.dp)
                .padding(top = 20.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Title),
                modifier = Modifier.padding(10.dp),
                textAlign = TextAlign.Center,
                style = theme.title
            )
            Text(
                text = provideString(StringKey.Destination.Game.GameStuckDialog.Message),
                textAlign = TextAlign.Center,
                style = theme.body
            )
            // A zero-size Spacer padded by 10dp on every side gives a 20dp vertical gap (10 above
            // plus 10 below).
            Spacer(modifier = Modifier.padding(10.dp))
            Row(
                verticalAlignment = Alignment.Top
            ) {
                CtaButton(
                    onClick = { onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.No(true)) },
                    button = theme.secondaryButton,
                    textStyle = theme.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.StopAsking)
                )
                Spacer(modifier = Modifier.width(15.dp))
                // The toast is shown right after the callback, whatever the handler does with Yes.
                CtaButton(
                    onClick = {
                        onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    },
                    button = theme.ctaButton,
                    textStyle = theme.title,
                    text = provideString(StringKey.Destination.Game.GameStuckDialog.Report)
                )
            }
            // Same 20dp gap, leaving space below the buttons.
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}

@Composable
internal fun CtaButton(
    onClick: (GamesDestinationPlayerViewModel.ReportScreenStuckOption) -> Unit,
    button: GameDestinationPlayerTheme.Button,
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier
) {
    // The corner radius number becomes dp, so a radius of 8 gives 8dp corners. Only the container
    // colour and a 1dp border come from the spec, and the content colour keeps the Material
    // default.
    Button(
        onClick = {
            // The callers decide the option themselves and ignore this argument
            onClick(GamesDestinationPlayerViewModel.ReportScreenStuckOption.Yes)
        },
        modifier = modifier,
        shape = RoundedCornerShape(button.cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = button.colors.background
        ),
        border = BorderStroke(1.dp, button.colors.border)
    ) {
        // An explicit fontSize takes precedence over the size in textStyle, so the label is always
        // 14sp.
        Text(
            text = text,
            fontSize = 14.sp,
            style = textStyle
        )
    }
}
