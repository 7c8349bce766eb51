/*
 * Builds the header view data for one live blog moment. The moment's dateTime is formatted
 * relative to the brand of the given article type, and the date style, marker shape, title style
 * and divider and dashed-line colours are also chosen from that brand. blockId and hasNext pass
 * through unchanged.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.blocks.live.toTimeAndRelativeDayOrDate
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentDateTimeStyle
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentMarkerShape
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogMomentTitleStyle
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.article.mappers.blocks.live.toDashedLineColor

/**
 * Maps this [LiveBlogMoment] into a [LiveBlogViewData.LiveBlogMomentHeaderViewData] object.
 */
fun LiveBlogMoment.toMomentHeaderViewData(
    blockId: String,
    type: ArticleType,
): LiveBlogViewData.LiveBlogMomentHeaderViewData {
    // The brand is passed to the formatter, so the same moment can read differently per brand.
    val dateTimeString = dateTime.toTimeAndRelativeDayOrDate(type.brand)
    val dateTimeStyle = type.brand.toLiveBlogMomentDateTimeStyle()
    val shape = type.brand.toLiveBlogMomentMarkerShape()
    // A null title stays null rather than becoming an empty RawString, so the header can be shown
    // without a title.
    val titleString = title?.let { RawString(it) }
    val titleStyle = type.brand.toLiveBlogMomentTitleStyle()
    val bottomDividerColor = type.brand.toLiveBlogMomentBottomDividerColor()
    val dashedLineColor = type.brand.toDashedLineColor()
    val hasNext = this.hasNext

    return LiveBlogViewData.LiveBlogMomentHeaderViewData(
        blockId = blockId,
        dateTimeText = dateTimeString,
        dateTimeTextStyle = dateTimeStyle,
        markerShape = shape,
        title = titleString,
        titleTextStyle = titleStyle,
        bottomDividerColor = bottomDividerColor,
        dashedLineColor = dashedLineColor,
        hasNext = hasNext
    )
}
