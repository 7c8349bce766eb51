/*
 * Positions and section name of one feed teaser, read by the tracking-map builders.
 */
package nl.pellatix.edition.feed.domain.model.tracking

data class FeedTrackingData(
    val teaserPosition: Int,
    val sectionPosition: Int,
    val sectionName: String?
)
