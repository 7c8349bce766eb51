/*
 * Holds a two-teaser feed group; either side may be null independently.
 */
package nl.pellatix.edition.feed.models.groups

import nl.pellatix.edition.feature.component.model.teasers.TeaserViewData

data class FeedDuoTeaserGroupViewData(
    val leftTeaser: TeaserViewData?,
    val rightTeaser: TeaserViewData?,
) : FeedTeaserGroupViewData()
