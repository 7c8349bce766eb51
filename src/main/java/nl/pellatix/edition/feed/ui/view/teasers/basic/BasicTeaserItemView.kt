/*
 * Shows one basic teaser as a feed row: a column that puts an optional divider above the branded
 * teaser view and passes the teaser, section type, callbacks and tracking data to it unchanged.
 */
package nl.pellatix.edition.feed.ui.view.teasers.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.BasicTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedBasicTeaserView
import nl.pellatix.edition.feed.ui.view.BrandedDivider
import nl.pellatix.ui.compose.AppTheme

/**
 * The caller decides through hasDivider whether this row is visually separated from the one above
 * it.
 */
@Composable
fun BasicTeaserComposeView(
    item: BasicTeaser,
    feedCallbacks: FeedCallbacks,
    sectionType: SectionType,
    trackingData: FeedTrackingData,
    hasDivider: Boolean,
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When false, the teaser sits at the top of the column with no gap.
        if (hasDivider) {
            BrandedDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.dividerColor,
                thickness = 1.dp
            )
        }
        // Arguments are positional and in a different order from this function's parameters, so
        // any reordering must match the callee's parameter list.
        BrandedBasicTeaserView(
            item,
            sectionType,
            feedCallbacks,
            trackingData
        )
    }
}
