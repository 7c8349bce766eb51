/*
 * Models one feed section as a tree: each section carries tiles, optional nested subSections of
 * the same type, paging fields and header data.
 */
package nl.pellatix.edition.feed.models.sections

import nl.pellatix.edition.feature.component.model.SectionNavigation
import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.feed.models.tiles.FeedTileViewData
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

/**
 * hideHeader and seoKey are not carried into the result of toSectionHeaderViewData.
 */
data class FeedSectionViewData(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val fontStyle: String?,
    val seoKey : String?,
    val navigation: SectionNavigation,
    val tiles: List<FeedTileViewData>?,
    val subSections: List<FeedSectionViewData>?,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val sectionType: SectionType,
    val hideHeader: Boolean,
    val trackingViewData: TeaserTrackingViewData
)
