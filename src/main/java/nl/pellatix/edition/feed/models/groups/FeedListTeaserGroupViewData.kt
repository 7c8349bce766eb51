/*
 * Describes a list-style feed group with optional title and key, required style, type and
 * tracking, and a nullable list of items.
 */
package nl.pellatix.edition.feed.models.groups

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserType

/**
 * A null teasers list is distinct from an empty one.
 */
data class FeedListTeaserGroupViewData(
    val title: String?,
    val listKey: String?,
    val listTeaserStyle: ListTeaserStyle,
    val listTeaserType: ListTeaserType,
    val teasers: List<ListTeaserItemViewData>?,
    val trackingData: TeaserTrackingViewData
) : FeedTeaserGroupViewData()
