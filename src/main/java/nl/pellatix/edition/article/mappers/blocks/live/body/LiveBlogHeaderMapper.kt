/*
 * Builds the single header item for a live blog block from its id and article type: the fixed
 * title string resource gets its styling options, text style and circle color from brand lookups,
 * while the circle size is the same for every brand.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.mappers.blocks.live.toLiveBlockTitleCircleColor
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogBlockTitleStyle
import nl.pellatix.edition.article.model.body.style.live.toLiveBlogBlockTitleStylingOptions
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.ResourceString

/**
 * Builds the header row of a live blog block. The label, its style and the circle color all follow
 * the article's brand. hasMoreMoments defaults to false.
 */
internal fun mapLiveBlogHeaderViewData(
    blockId: String,
    type: ArticleType,
    hasMoreMoments: Boolean = false
): LiveBlogViewData.LiveBlogHeaderViewData {
    // Only hasMoreMoments and blockId come from the caller unchanged; the title's styling options
    // and its text style are two separate brand lookups, one for the string and one for how it is
    // drawn.
    return LiveBlogViewData.LiveBlogHeaderViewData(
        blockId = blockId,
        hasMoreMoments = hasMoreMoments,
        liveBlogBlockTitle = ResourceString(
            id = R.string.ArticleDetail_LiveBlogBlock_title,
            styling = type.brand.toLiveBlogBlockTitleStylingOptions()
        ),
        liveBlogBlockTitleStyle = type.brand.toLiveBlogBlockTitleStyle(),
        liveBlogBlockTitleCircleSize = Size.x100,
        liveBlogBlockTitleCircleColor = type.brand.toLiveBlockTitleCircleColor()
    )
}
