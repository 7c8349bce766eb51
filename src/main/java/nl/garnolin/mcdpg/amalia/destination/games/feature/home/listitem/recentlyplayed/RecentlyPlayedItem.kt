/*
 * Renders one recently played entry as a rounded row: a 72 dp game icon, then a title of up to two
 * lines and a subtitle of up to three. Colours come from the recently played theme entry and text
 * styles from the game item entry. The enabled flag does two jobs at once: it is the isVisible
 * value of every skeleton modifier on the icon and texts, and its negation is the condition under
 * which conditional adds the click handler.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
internal fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // Colours come from homeRecentlyPlayed and text styles from gameItem, and both texts mix the
    // two.
    val gameItem = LocalThemeData.current.gameItem
    val listItem = LocalThemeData.current.homeRecentlyPlayed

    // The key ties the composed row to this item, so when a different item lands in the same slot
    // Compose starts a fresh group instead of reusing the previous one's state.
    key(item) {
        // Clip comes before background so the fill is rounded to 10 dp, and padding comes last so
        // the 20 dp inset sits inside the coloured area.
        Row(
            modifier = modifier
                .testTag("RecentlyPlayedItem")
                .clip(RoundedCornerShape(10.dp))
                .conditional(!enabled) { clickable(onClick = onClick) }
                .background(listItem.colors.itemBackground)
                .padding(20.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            GameImage(
                item.icon,
                modifier = Modifier
                    .size(72.dp)
                    .skeleton(isVisible = enabled)
            )
            Spacer(
                Modifier
                    .width(15.dp)
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title is capped at two lines and the subtitle at three, each ellipsized when
                // cut, so long text cannot grow the row without limit.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .skeleton(isVisible = enabled),
                    color = listItem.colors.label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    textAlign = TextAlign.Start,
                    style = gameItem.textStyles.title
                )
                Spacer(Modifier.height(2.dp))
                Text(
                    text = item.subtitle,
                    modifier = Modifier.skeleton(isVisible = enabled),
                    color = listItem.colors.label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    textAlign = TextAlign.Start,
                    style = gameItem.textStyles.subtitle
                )
            }
        }
    }
}
