/*
 * Draws a tappable circular close control: the given drawable is tinted with one color and centred
 * in a box, and a tap calls the caller's callback.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.compose.strings.provideString

@Composable
fun MiniplayerCloseButton(
    color: Color,
    @DrawableRes icon: Int,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit
) {
    // The caller's modifier comes first, so its size and padding apply outside the circle; clip
    // sits before clickable so the press ripple is drawn inside the circle.
    Box(
        modifier = modifier
            .clip(shape = CircleShape)
            .clickable(onClick = onCloseClicked),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = icon),
            contentDescription = provideString(key = StringKey.Common.ContentDescription.Close),
            colorFilter = ColorFilter.tint(color = color)
        )
    }
}
