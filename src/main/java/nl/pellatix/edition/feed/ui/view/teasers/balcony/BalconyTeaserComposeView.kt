/*
 * Renders a balcony teaser as a full-width column, padded 16 dp on each side, holding one
 * clickable row with an optional 65 dp image and an optional title beside it. A tap hands the
 * teaser, the feed callbacks and the tracking data to teaserClicked, so click handling lives
 * outside this view.
 */
package nl.pellatix.edition.feed.ui.view.teasers.balcony

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.teaser.type.BalconyTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.utils.clickableWithBounce
import nl.pellatix.edition.feed.utils.teaserClicked
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.ComposeUrlImage

@Composable
fun BalconyTeaserComposeView(
    teaser: BalconyTeaser,
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The click modifier sits on the row, so the image and the title share one tap target; if
        // both are null the row is still there but empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithBounce(onClick = { teaser.teaserClicked(feedCallbacks, trackingData) }),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A null image or image source drops the image, and the title then starts at the row's
            // left edge after its 10 dp padding.
            teaser.image?.imageSource?.let { imageSource ->
                // The image source doubles as the content description
                ComposeUrlImage(
                    imageSource,
                    Modifier
                        .padding(top = 5.dp, bottom = 10.dp)
                        .size(65.dp),
                    imageSource
                )
            }

            // The row aligns its children to the top, but this title overrides that and centers
            // itself vertically beside the image.
            teaser.title?.let { title ->
                Text(
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .fillMaxWidth()
                        .align(alignment = Alignment.CenterVertically),
                    text = title,
                    lineHeight = AppTheme.typography.balconyTeaser.title.lineHeight,
                    style = AppTheme.typography.balconyTeaser.title
                )
            }
        }
    }
}
