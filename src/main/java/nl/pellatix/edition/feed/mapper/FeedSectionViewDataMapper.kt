/*
 * Converts a domain section into view data. It maps its tiles through FeedTileViewDataMapper and
 * maps its sub-sections recursively with this same mapper. Where a tap on the section leads
 * depends on both the section's overview path and a config flag.
 */
package nl.pellatix.edition.feed.mapper

import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.edition.feature.component.model.SectionNavigation
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feed.models.sections.FeedSectionViewData
import nl.pellatix.edition.teasers.domain.model.sections.Section
import javax.inject.Inject

internal class FeedSectionViewDataMapper @Inject constructor(
    private val feedTileViewDataMapper: FeedTileViewDataMapper,
    private val configProvider: ConfigProvider,
) {

    /**
     * Null tiles or sub-sections stay null. Sub-sections go through invoke again, so nesting of
     * any depth keeps its shape, and each level gets its own navigation.
     */
    operator fun invoke(section: Section): FeedSectionViewData =
        FeedSectionViewData(
            id = section.id,
            name = section.name,
            subtitle = section.subtitle,
            fontStyle = section.fontStyle,
            seoKey = section.seoKey,
            navigation = getNavigation(section),
            tiles = section.tiles?.map(feedTileViewDataMapper::invoke),
            subSections = section.subSections?.map(::invoke),
            hasMoreTeasers = section.hasMoreTeasers,
            lastTeaserNumber = section.lastTeaserNumber,
            sectionType = section.sectionType,
            hideHeader = section.hideHeader,
            trackingViewData = section.trackingData.toTrackingViewData(),
        )

    /**
     * Chooses the navigation target for a section. It is an overview page only when both
     * conditions hold. For example, a section with overviewPageUrlPath "/sport" and the flag
     * disabled falls back to Feed with its own id.
     */
    fun getNavigation(section: Section): SectionNavigation {
        // Copied to a local val so the null check smart-casts it to a non-null value for
        // Overview's urlPath.
        val overviewPageUrlPath = section.overviewPageUrlPath
        return if (overviewPageUrlPath != null && configProvider.payloadSectionsOverview.enabled) {
            SectionNavigation.Overview(
                urlPath = overviewPageUrlPath,
            )
        } else {
            SectionNavigation.Feed(
                id = section.id,
            )
        }
    }
}
