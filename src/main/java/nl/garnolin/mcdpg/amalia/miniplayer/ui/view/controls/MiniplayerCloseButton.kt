/*
 * Draws the miniplayer's close control: a circular clickable box that centres a 14 dp icon tinted
 * with the given colour. The icon's accessible label comes from the shared close string key, and
 * the click is passed straight to onCloseClicked.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
fun MiniplayerCloseButton(
    color: Color,
    @DrawableRes iconRes: Int,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Clip comes before clickable so that the press ripple is bounded by the circle. Only the icon
    // is sized here, so the tappable box size depends on the caller's modifier.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickable { onCloseClicked() },
        contentAlignment = Alignment.Center,
    ) {
        // The tint filter keeps the drawable's alpha but replaces its colours with the given
        // colour, so the icon's own colours do not matter.
        Image(
            painter = painterResource(iconRes),
            contentDescription = provideString(StringKey.Common.ContentDescription.Close),
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
