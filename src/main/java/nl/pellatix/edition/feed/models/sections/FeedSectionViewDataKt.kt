/*
 * JvmName makes Java callers see the class FeedSectionViewDataKt instead of the default
 * FeedSectionViewDataKtKt.
 */
@file:JvmName("FeedSectionViewDataKt")

package nl.pellatix.edition.feed.models.sections

import nl.pellatix.edition.feature.component.model.SectionHeaderViewData

/**
 * Copies only the six header fields, so tiles, subsections, paging and section type are dropped.
 */
fun FeedSectionViewData.toSectionHeaderViewData(): SectionHeaderViewData {
    return SectionHeaderViewData(
        id = id,
        name = name,
        subtitle = subtitle,
        fontStyle = fontStyle,
        trackingViewData = trackingViewData,
        navigation = navigation
    )
}
