/*
 * Renders one game as a clickable row, with an 80 dp image on the left and a column of title,
 * subtitle and premium label on the right. Content comes from the GameListItem, while text styles
 * and the label resource come from the theme data. The single showSkeleton flag reaches the image,
 * both texts and the label, so the whole row switches to skeleton mode together.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData

@Composable
public fun CommonGameListItem(
    item: GameListItem,
    themeData: GameItemThemeData,
    onItemClick: () -> Unit,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
    showSkeleton: Boolean = false,
    verticalPadding: Dp = 15.dp,
) {
    // clickable is applied before both paddings, so the touch area includes the padding.
    // Horizontal padding has no default, while vertical padding defaults to 15 dp.
    Row(
        modifier = modifier
            .clickable(onClick = onItemClick)
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding)
            .padding(vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The image is forced into an 80 dp square, and GameImage crops the picture to fill it.
        GameImage(
            item.icon,
            modifier = Modifier.size(80.dp).skeleton(
                isVisible = showSkeleton,
            ),
        )

        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is limited to two lines without an overflow setting, so Compose's default
            // clipping applies rather than an ellipsis.
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showSkeleton),
                maxLines = 2,
                style = themeData.textStyles.title,
            )

            // Fixed 5 dp gaps separate title, subtitle and label vertically.
            Spacer(modifier = Modifier.size(5.dp))

            // Unlike the title, the subtitle ends with an ellipsis when it runs past two lines.
            Text(
                text = item.subtitle,
                modifier = Modifier.skeleton(isVisible = showSkeleton),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = themeData.textStyles.subtitle,
            )

            Spacer(modifier = Modifier.size(5.dp))

            // Whether the label is visible follows item.isPremium, independently of the skeleton
            // flag passed alongside it.
            PremiumLabel(
                resId = themeData.premiumLabelRes,
                visible = item.isPremium,
                showSkeleton = showSkeleton,
            )
        }
    }
}
