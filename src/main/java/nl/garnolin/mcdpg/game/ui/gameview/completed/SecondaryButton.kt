/*
 * Draws a full-width button with a 1dp white border, a caller-supplied fill color and text style,
 * and a click callback. The success screen passes its own background color as the fill, so the
 * button looks like an outline on that screen.
 */
package nl.garnolin.mcdpg.game.ui.gameview.completed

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
fun SecondaryButton(
    backgroundColor: Color,
    textStyle: TextStyle,
    text: String,
    onClick: () -> Unit
) = Button(
    modifier = Modifier.fillMaxWidth(),
    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
    border = BorderStroke(1.dp, Color.White),
    shape = RoundedCornerShape(15),
    contentPadding = PaddingValues(vertical = 15.dp),
    onClick = onClick,
    content = { Text(text = text, style = textStyle) }
)
