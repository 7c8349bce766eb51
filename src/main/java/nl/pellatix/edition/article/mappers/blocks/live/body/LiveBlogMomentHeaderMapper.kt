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
    // The time text and every style below depend only on the brand of `type`. Only dateTime, title
    // and hasNext come from the moment itself.
    val dateTimeString = toTimeAndRelativeDayOrDate(dateTime, type.brand)
    val dateTimeStyle = toLiveBlogMomentDateTimeStyle(type.brand)
    val shape = toLiveBlogMomentMarkerShape(type.brand)
    // A null title stays null rather than being wrapped in an empty RawString.
    val titleString = title?.let { RawString(it) }
    val titleStyle = toLiveBlogMomentTitleStyle(type.brand)
    val bottomDividerColor = toLiveBlogMomentBottomDividerColor(type.brand)
    val dashedLineColor = toDashedLineColor(type.brand)
    // Copied from the moment unchanged.
    val hasNext = this.hasNext

    return LiveBlogViewData.LiveBlogMomentHeaderViewData(
        blockId = blockId,
        dateTime = dateTimeString,
        dateTimeStyle = dateTimeStyle,
        shape = shape,
        title = titleString,
        titleStyle = titleStyle,
        bottomDividerColor = bottomDividerColor,
        dashedLineColor = dashedLineColor,
        hasNext = hasNext
    )
}
