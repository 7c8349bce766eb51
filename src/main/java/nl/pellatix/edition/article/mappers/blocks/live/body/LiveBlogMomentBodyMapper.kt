/*
 * Turns one live blog moment into the rows shown for its body. Its Block content is filtered to
 * drop nested live blog blocks, and each remaining block is mapped with the shared block mapper.
 * The results are flattened, a share button is appended, and every row, the share button included,
 * is wrapped with the brand's dashed line color and an isLast flag taken from the moment's
 * hasNext.
 */
package nl.pellatix.edition.article.mappers.blocks.live.body

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.mappers.toViewData
import nl.pellatix.edition.article.mappers.blocks.live.toDashedLineColor
import nl.pellatix.edition.article.model.ArticleBrand
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.viewdata.ThemeColor

internal fun LiveBlogMoment.toMomentBodyViewData(
    blockId: String,
    type: ArticleType,
    embedsEnabled: Boolean,
    imageCarouselEnabled: Boolean
): List<LiveBlogViewData.LiveBlogMomentBodyItemViewData> {
    // Non-Block content is dropped first, then nested live blog blocks. Each block maps to its own
    // list, and flatten keeps block order. Example: [Text, LiveBlogBlock, Image] gives the Text
    // rows followed by the Image rows.
    val bodyViewData = toBodyViewDataList(
        list = content.filterIsInstance<Block>().filterLiveBlogBlocks(),
        type = type,
        embedsEnabled = embedsEnabled,
        imageCarouselEnabled = imageCarouselEnabled
    )
        .flatten()
    // The share button is added after all body rows, so it is always the last row of the moment,
    // and it appears even when the body is empty.
    val shareButton = toShareButtonViewData(this, blockId)
    // All rows share one hasNext value from the moment, so they all get the same isLast.
    return (bodyViewData + shareButton).map { data ->
        data.toLiveBlogMomentBodyItemViewData(type.brand, hasNext)
    }
}

/**
 * advertisementConfigJson is always null here, unlike the flags, which are passed through from the
 * caller.
 */
private fun toBodyViewDataList(
    list: List<Block>,
    type: ArticleType,
    embedsEnabled: Boolean,
    imageCarouselEnabled: Boolean,
): List<List<BodyViewData>> =
    list.map { block ->
        block.toViewData(
            type = type,
            embedsEnabled = embedsEnabled,
            advertisementConfigJson = null,
            imageCarouselEnabled = imageCarouselEnabled
        )
    }

/**
 * isLast is the inverse of hasNext. It is therefore true for every item of a moment
 * without a next moment, not only for its final item.
 */
private fun BodyViewData.toLiveBlogMomentBodyItemViewData(
    brand: ArticleBrand,
    hasNext: Boolean,
) = LiveBlogViewData.LiveBlogMomentBodyItemViewData(
    blockId = blockId,
    isLast = !hasNext,
    dashedLineColor = brand.toDashedLineColor(),
    item = this
)

/**
 * The share button color is ForegroundPrimary for every brand. It is not looked up from the brand
 * like the other colors.
 */
private fun toShareButtonViewData(moment: LiveBlogMoment, blockId: String) =
    LiveBlogViewData.LiveBlogMomentShareButtonViewData(
        blockId = blockId,
        momentId = moment.id,
        color = ThemeColor.ForegroundPrimary
    )

// Drops nested live blog blocks from a moment's content.
private fun Iterable<Block>.filterLiveBlogBlocks(): List<Block> {
    // A new ArrayList is filled with every block that is not a LiveBlogBlock, in the original
    // order.
    return filterTo(ArrayList<Block>()) { !(it is Block.LiveBlogBlock) }
}
