/*
 * Draws a full-width Material 3 button filled with the caller's color, with a 1dp white outline
 * and a label in the given style. GameCompletedSuccess passes its own background, so only the
 * outline sets the button apart.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
public fun SecondaryButton(
    backgroundColor: Color,
    textStyle: TextStyle,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick, modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(15),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor
        ),
        border = BorderStroke(1.dp, Color.White),
        contentPadding = PaddingValues(vertical = 15.dp)
    ) {
        Text(text, style = textStyle)
    }
}
