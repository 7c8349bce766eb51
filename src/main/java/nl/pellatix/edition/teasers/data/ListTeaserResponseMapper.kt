/*
 * Converts list-teaser DTOs into domain models. The list maps each item with its own copy of the
 * shared tracking data. Each item maps its optional image and game id. A nullable style string
 * resolves to a ListTeaserStyle and falls back to Thumbnail.
 */
package nl.pellatix.edition.teasers.data

import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserImageDto
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserItemDto
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

fun ListTeaserDto.toModel(trackingData: TrackingData) = ListTeaser(
    listTeasers = listTeasers.mapIndexed { i, item -> item.toModel(trackingData, i) },
    hasMoreTeasers = hasMoreTeasers,
    lastTeaserNumber = lastTeaserNumber,
    style = style.toModel()
)

fun ListTeaserItemDto.toModel(trackingData: TrackingData, indexInList: Int): ListTeaserItem {
    return ListTeaserItem(
        shortId = shortId,
        externalUrl = externalUrl,
        title = title,
        label = label,
        subLabel = subLabel,
        paidContent = paidContent,
        image = image?.toModel(),
        publishedAt = publishedAt,
        gameId = gameId?.toModel(),
        excludeFromReadState = excludeFromReadState,
        trackingData = trackingData.copy(
            teaserPosition = indexInList + 1, // first teaser in a list has position 1
            fromOtherMediaBrandId = teaserTracking?.fromOtherMediaBrandId
        )
    )
}

fun ListTeaserImageDto.toModel(): ListTeaserImage = ListTeaserImage.Url(imageSource, width, height)

/**
 * Unlike the DTO mappers, this extends any nullable String, so it applies to every String? in
 * scope where this file's functions are imported.
 */
fun String?.toModel(): ListTeaserStyle {
    if (this != null) {
        // The match ignores case and the first matching entry wins. Null or unmatched strings fall
        // through to Thumbnail.
        val toModel = ListTeaserStyle.entries.firstOrNull {
            it.listStyleName.equals(this, ignoreCase = true)
        }
        if (toModel != null) {
            return toModel
        }
    }
    return ListTeaserStyle.Thumbnail
}
