/*
 * Turns a duo teaser group into view data by mapping each of its two teasers with the shared
 * teaser mapper.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feature.component.mappers.TeaserViewDataMapper
import nl.pellatix.edition.feed.models.groups.FeedDuoTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import javax.inject.Inject

internal class FeedDuoTeaserGroupViewDataMapper @Inject constructor(private val teaserMapper: TeaserViewDataMapper) {

    /**
     * Each side is mapped on its own. A null left or right teaser stays null, so one side can be
     * filled while the other is empty.
     */
    operator fun invoke(model: DuoTeaserGroup): FeedDuoTeaserGroupViewData =
        FeedDuoTeaserGroupViewData(
            leftTeaser = model.leftTeaser?.let { teaserMapper.invoke(it) },
            rightTeaser = model.rightTeaser?.let { teaserMapper.invoke(it) },
        )
}
