/*
 * Copies a list teaser group's title, key, style and type into view data. It converts the group's
 * teasers through the list item mapper and its tracking data through toTrackingViewData.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feed.models.groups.FeedListTeaserGroupViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewDataMapper
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import javax.inject.Inject

internal class FeedListTeaserGroupViewDataMapper @Inject constructor(private val itemMapper: ListTeaserItemViewDataMapper) {

    /**
     * A null teasers list stays null instead of becoming empty. The title, key, style and type are
     * passed through without any change.
     */
    operator fun invoke(model: ListTeaserGroup): FeedListTeaserGroupViewData =
        FeedListTeaserGroupViewData(
            title = model.title,
            listKey = model.listKey,
            listTeaserStyle = model.listTeaserStyle,
            listTeaserType = model.listTeaserType,
            teasers = model.teasers?.let(itemMapper::toViewData),
            trackingData = model.trackingData.toTrackingViewData(),
        )
}
