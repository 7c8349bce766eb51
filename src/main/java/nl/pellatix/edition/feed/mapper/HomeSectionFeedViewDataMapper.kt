/*
 * Builds section home feed view data by mapping each section one-to-one in its original order and
 * copying the advertisement config JSON as is.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData
import javax.inject.Inject

internal class HomeSectionFeedViewDataMapper @Inject constructor(
    private val feedSectionViewDataMapper: FeedSectionViewDataMapper,
) {

    operator fun invoke(feedSectionFeed: HomeSectionFeedModel): HomeSectionFeedViewData {
        // An empty sections list gives an empty result, and a null config stays null.
        return HomeSectionFeedViewData(
            sections = feedSectionFeed.sections.map { feedSectionViewDataMapper.invoke(it) },
            advertisementConfigJson = feedSectionFeed.advertisementConfigJson,
        )
    }
}
