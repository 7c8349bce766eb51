/*
 * One entry of a teaser list, used by both ListTeaserGroup and ListTeaser.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * gameId, paidContent and trackingData have defaults, so callers may leave them out; image, when
 * present, is either a ListTeaserImage.Id or a ListTeaserImage.Url.
 */
data class ListTeaserItem(
    val excludeFromReadState: Boolean,
    val externalUrl: String?,
    val gameId: GameId? = null,
    val image: ListTeaserImage?,
    val label: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val shortId: String?,
    val subLabel: String?,
    val title: String?,
    val trackingData: TrackingData? = null,
)
