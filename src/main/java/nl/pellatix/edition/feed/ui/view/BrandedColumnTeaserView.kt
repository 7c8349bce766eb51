/*
 * Renders a column teaser in the branded feed through the bordered column teaser view, forwarding
 * every argument unchanged, including whether a divider is drawn.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.ColumnTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.teasers.columnteaser.styled.ColumnTeaserComposeViewWithBorder

@Composable
fun BrandedColumnTeaserView(
    teaser: ColumnTeaser,
    sectionType: SectionType,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    hasDivider: Boolean
) {
    // The bordered variant is the only view chosen here, and hasDivider is passed through rather
    // than decided by this function.
    ColumnTeaserComposeViewWithBorder(
        teaser = teaser,
        sectionType = sectionType,
        trackingData = trackingData,
        feedCallbacks = feedCallbacks,
        hasDivider = hasDivider
    )
}
