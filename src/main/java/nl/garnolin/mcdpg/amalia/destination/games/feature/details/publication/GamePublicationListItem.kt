package nl.garnolin.mcdpg.amalia.destination.games.feature.details.publication

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GamePublicationItem
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * One publication row: state icon, text column and state button. With showSkeleton set, each child
 * is drawn as a skeleton placeholder instead of its content.
 */
@Composable
internal fun GamePublicationListItem(
    publication: GamePublicationItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSkeleton: Boolean = false,
) {
    val gameItemStyle = LocalThemeData.current.gameItem
    val ctaStyle = LocalThemeData.current.cta

    // clickable comes before the padding, so the tap area covers the 20dp horizontal and 15dp
    // vertical padding as well as the content.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .testTag("GamePublicationListItem")
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(vertical = 15.dp),
    ) {
        StateIcon(
            icon = publication.icon,
            playerState = publication.playerState,
            innerPadding = 36.dp,
            modifier = Modifier
                .size(72.dp)
                .skeleton(isVisible = showSkeleton),
        )
        // weight(1f) gives the text column whatever width the 72dp icon and the wrap-content
        // button leave. A long title therefore wraps instead of pushing the button out of the row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 15.dp),
            ) {
                // The title is capped at two lines and ends in an ellipsis, which keeps row
                // heights bounded.
                Text(
                    text = publication.name,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = gameItemStyle.textStyles.title,
                    modifier = Modifier.skeleton(isVisible = showSkeleton),
                )
                Spacer(modifier = Modifier.size(5.dp))
                StateSubtitle(
                    playerState = publication.playerState,
                    modifier = Modifier.skeleton(isVisible = showSkeleton),
                )
                Spacer(modifier = Modifier.size(5.dp))
                // The label always receives isPremium and showSkeleton and decides for itself what
                // to draw.
                PremiumLabel(
                    resId = gameItemStyle.premiumLabelRes,
                    isPremium = publication.isPremium,
                    showSkeleton = showSkeleton,
                )
            }
        }

        StateButtonIndicator(
            playerState = publication.playerState,
            textStyle = ctaStyle.primary.textStyle,
            showSkeleton = showSkeleton,
            modifier = Modifier.wrapContentWidth(),
        )
    }
}
