/*
 * Renders a basic teaser in the branded feed by passing teaser, section type, callbacks and
 * tracking data unchanged to the default-styled basic teaser item view.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.BasicTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.teasers.basic.styled.BasicTeaserItemViewStyleDefault

@Composable
fun BrandedBasicTeaserView(
    teaser: BasicTeaser,
    sectionType: SectionType,
    feedCallbacks: FeedCallbacks,
    trackingData: FeedTrackingData,
) {
    // Any branded look must come from this call, since nothing else is drawn here.
    BasicTeaserItemViewStyleDefault(
        teaser = teaser,
        sectionType = sectionType,
        feedCallbacks = feedCallbacks,
        trackingData = trackingData
    )
}
