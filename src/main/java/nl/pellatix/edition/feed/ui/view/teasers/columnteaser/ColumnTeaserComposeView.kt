/*
 * Composable that passes a column teaser, its section type, tracking data, feed callbacks and
 * divider flag unchanged to BrandedColumnTeaserView, adding no layout or logic of its own.
 */
package nl.pellatix.edition.feed.ui.view.teasers.columnteaser

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.ColumnTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.BrandedColumnTeaserView

@Composable
fun ColumnTeaserComposeView(
    teaser: ColumnTeaser,
    sectionType: SectionType,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    hasDivider: Boolean
) {
    // Every argument is forwarded by name, so the caller's hasDivider choice decides the divider
    // directly.
    BrandedColumnTeaserView(
        teaser = teaser,
        sectionType = sectionType,
        trackingData = trackingData,
        feedCallbacks = feedCallbacks,
        hasDivider = hasDivider,
    )
}
