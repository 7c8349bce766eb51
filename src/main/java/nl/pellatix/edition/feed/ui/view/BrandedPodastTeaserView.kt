package nl.pellatix.edition.feed.ui.view

import androidx.compose.runtime.Composable
import nl.pellatix.edition.feed.domain.model.SectionType
import nl.pellatix.edition.feed.domain.model.teaser.type.PodcastTeaser
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.view.teasers.podcast.PodcastTeaserComposeView

@Composable
fun BrandedPodcastTeaserView(
    teaser: PodcastTeaser,
    trackingData: FeedTrackingData,
    feedCallbacks: FeedCallbacks,
    sectionType: SectionType,
    hasDivider: Boolean,
) {
    // isBorderAlwaysVisible is fixed to true, so every branded podcast teaser is outlined, also on
    // a coloured background; the other arguments pass through unchanged.
    PodcastTeaserComposeView(
        teaser = teaser,
        trackingData = trackingData,
        feedCallbacks = feedCallbacks,
        sectionType = sectionType,
        isBorderAlwaysVisible = true,
        hasDivider = hasDivider,
    )
}
