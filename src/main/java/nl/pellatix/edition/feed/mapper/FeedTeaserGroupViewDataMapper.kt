/*
 * Picks the matching group mapper for each concrete teaser group type and returns its result as
 * the common FeedTeaserGroupViewData.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feed.models.groups.FeedTeaserGroupViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.DuoTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserGroup
import nl.pellatix.edition.teasers.domain.model.teasers.group.TeaserGroup
import javax.inject.Inject

internal class FeedTeaserGroupViewDataMapper @Inject constructor(
    private val listTeaserGroupMapper: FeedListTeaserGroupViewDataMapper,
    private val duoTeaserGroupMapper: FeedDuoTeaserGroupViewDataMapper,
) {

    /**
     * The when has no else branch, so adding a TeaserGroup subtype breaks compilation until a
     * branch and mapper are added. Each group goes to exactly one delegate.
     */
    operator fun invoke(teaserGroup: TeaserGroup): FeedTeaserGroupViewData =
        when (teaserGroup) {
            is ListTeaserGroup -> listTeaserGroupMapper(teaserGroup)
            is DuoTeaserGroup -> duoTeaserGroupMapper(teaserGroup)
        }
}
