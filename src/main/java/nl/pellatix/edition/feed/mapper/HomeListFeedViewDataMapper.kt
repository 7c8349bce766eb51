/*
 * Builds the list home feed view data by mapping the model's list teaser and using the pillar as
 * that teaser's title.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.viewdata.ViewDataString
import javax.inject.Inject

class HomeListFeedViewDataMapper @Inject constructor(
    private val listTeaserViewDataMapper: ListTeaserViewDataMapper,
) {

    operator fun invoke(feedListFeedModel: HomeListFeedModel, pillar: ViewDataString?): HomeListFeedViewData {
        // A null pillar is passed on as a null title, and the list teaser mapper decides how that
        // is shown.
        return HomeListFeedViewData(
            listTeaser = listTeaserViewDataMapper.invoke(
                model = feedListFeedModel.listTeaser,
                title = pillar
            )
        )
    }
}
