/*
 * Picks the home feed mapper by the model's concrete type and returns that mapper's result as the
 * common HomeFeedViewData.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feed.domain.model.HomeFeedModel
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

internal class HomeFeedViewDataMapper @Inject constructor(
    private val homeSectionFeedViewDataMapper: HomeSectionFeedViewDataMapper,
    private val homeListFeedViewDataMapper: HomeListFeedViewDataMapper,
) {

    operator fun invoke(homeFeedModel: HomeFeedModel, pillar: ViewDataString?): HomeFeedViewData {
        // This when is exhaustive with no else branch, so a new HomeFeedModel subtype must be
        // handled here.
        return when (homeFeedModel) {
            is HomeSectionFeedModel -> homeSectionFeedViewDataMapper.invoke(homeFeedModel)
            is HomeListFeedModel -> homeListFeedViewDataMapper.invoke(homeFeedModel, pillar)
        }
    }
}
