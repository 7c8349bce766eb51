/*
 * Home feed result that carries teaser sections plus optional advertisement configuration JSON.
 */
package nl.pellatix.edition.feed.domain.model

import nl.pellatix.edition.teasers.domain.model.sections.Section as TeaserSection

public data class HomeSectionFeedModel(
    val sections: List<TeaserSection>,
    val advertisementConfigJson: String?,
) : HomeFeedModel()
