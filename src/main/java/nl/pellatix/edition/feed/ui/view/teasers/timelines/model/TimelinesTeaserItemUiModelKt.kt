/*
 * Turns list teaser view data into timeline items. Both mappers return null unless shortId, title
 * and publishedAt are all present. Both also trim the title and keep only URL images. They differ
 * in read history: the homefeed mapper copies the item's own readHistory, while the list mapper
 * builds it from the excludeFromReadState flag.
 */
package nl.pellatix.edition.feed.ui.view.teasers.timelines.model

import com.q42.tolbaaken.Tolbaaken

import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewData
import nl.pellatix.edition.teasers.domain.model.generateReadHistoryIdentifier
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage

/**
 * Read history passes through unchanged, so the homefeed data alone decides whether the item is
 * tracked as read.
 */
internal fun ListTeaserItemViewData.mapToTimelineFromHomefeedResponse(): TimelinesTeaserItemUiModel? =
    shortId?.let { id ->
        title?.let { title ->
            publishedAt?.let { publishedAt ->
                TimelinesTeaserItemUiModel(
                    id = id,
                    title = title.trim(),
                    subLabel = subLabel,
                    premiumLabelViewData = premiumLabelViewData,
                    image = image?.toTeaserImage(),
                    externalUrl = externalUrl,
                    publishedAt = publishedAt,
                    readHistory = readHistory,
                )
            }
        }
    }

/**
 * Only the Url case keeps an image, and its source, width and height are carried over unchanged.
 */
private fun ListTeaserItemImageViewData.toTeaserImage(): TeaserImage? = when (this) {
    is ListTeaserItemImageViewData.Url -> TeaserImage(imageSource, width, height)
    is ListTeaserItemImageViewData.Akamai -> {
        Tolbaaken.e("TeaserImage by Akamai ID not supported yet for feed!")
        null
    }
}

/**
 * Follows the same null rules as the homefeed mapper, and a title such as "  Storm  " becomes
 * "Storm".
 */
internal fun ListTeaserItemViewData.mapToTimelineFromListResponse(): TimelinesTeaserItemUiModel? =
    shortId?.let { id ->
        title?.let { title ->
            publishedAt?.let { publishedAt ->
                TimelinesTeaserItemUiModel(
                    id = id,
                    title = title.trim(),
                    subLabel = subLabel,
                    premiumLabelViewData = premiumLabelViewData,
                    image = image?.toTeaserImage(),
                    externalUrl = externalUrl,
                    publishedAt = publishedAt,
                    readHistory = if (excludeFromReadState) {
                        TeaserReadHistory.Disabled
                    } else {
                        // The read-history key comes from the same short id that becomes the
                        // item's id.
                        TeaserReadHistory.Enabled(generateReadHistoryIdentifier(id))
                    },
                )
            }
        }
    }
