/*
 * Converts feed DTOs into domain models. A list teaser is wrapped in HomeListFeedModel with fixed
 * TrackingData, and section feeds map each section while passing the advertisement config through
 * unchanged.
 */
package nl.pellatix.edition.feed.data

import nl.pellatix.edition.feed.data.remote.HomeSectionFeedDto
import nl.pellatix.edition.feed.domain.model.HomeListFeedModel
import nl.pellatix.edition.feed.domain.model.HomeSectionFeedModel
import nl.pellatix.edition.teasers.data.converters.toModel
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData
import nl.pellatix.edition.teasers.data.toModel as toListModel

internal fun ListTeaserDto.toModel() = HomeListFeedModel(listTeaser = this.toListModel(TrackingData(null, 1, 0)))

internal fun HomeSectionFeedDto.toModel() = HomeSectionFeedModel(
    sections = this.sections.mapIndexed { index, homeSectionResponse -> homeSectionResponse.toModel(index) },
    advertisementConfigJson = advertisementConfigJson,
)
