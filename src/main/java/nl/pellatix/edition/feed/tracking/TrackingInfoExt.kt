/*
 * Converts a list teaser group into a teaser tracking map, passing null as the fifth argument and
 * the group title last.
 */
package nl.pellatix.edition.feed.tracking

import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.tracking.createTrackingInfoTeaser

fun FeedListTeaserGroupViewData.toTrackingInfo(): Map<*, *> = createTrackingInfoTeaser(
    trackingData.teaserPosition,
    trackingData.sectionPosition,
    listKey,
    trackingData.uamBrandId,
    null,
    trackingData.sectionName,
    title,
)
