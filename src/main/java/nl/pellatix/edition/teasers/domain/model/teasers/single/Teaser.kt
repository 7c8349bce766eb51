package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * A single teaser of a feed or digital paper: where it leads, its read state and tracking. Only
 * the teasers drawn on a coloured background say [hasBackgroundColor].
 */
sealed class Teaser {
    abstract val contentType: ContentType
    open val hasBackgroundColor: Boolean = false
    abstract val publishedAt: String?
    abstract val readHistory: TeaserReadHistory
    abstract val teaserDestination: TeaserDestination
    abstract val trackingData: TrackingData?

    /** What the teaser links to: a video gets a play overlay, everything else none. */
    enum class ContentType {
        Default,
        Video,
    }
}
