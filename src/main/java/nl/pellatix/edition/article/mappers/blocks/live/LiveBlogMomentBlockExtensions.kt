/*
 * Builds the view items for a single live blog moment shown on its own: highlights, the live blog
 * header, then the moment framed on both sides by a close button and a divider. Unlike the full
 * live blog, the header gets no hasMoreMoments flag, and there is no per-moment divider rule and
 * no load button.
 */
package nl.pellatix.edition.article.mappers.blocks.live

import nl.pellatix.edition.article.model.body.BodyViewData
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.blocks.live.body.mapLiveBlogHeaderViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toCloseButtonViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toDividerViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toHighlightsViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentBodyViewData
import nl.pellatix.edition.article.mappers.blocks.live.body.toMomentHeaderViewData
import nl.pellatix.edition.article.model.ArticleType

fun Block.LiveBlogMomentBlock.toViewDataList(
    type: ArticleType,
    embedsEnabled: Boolean,
    imageCarouselEnabled: Boolean,
): List<BodyViewData> {
    val header = mapLiveBlogHeaderViewData(blockId, type)
    val momentHeader = moment.toMomentHeaderViewData(blockId, type)
    val highlights = highlights.toHighlightsViewData(blockId, type)
    val momentBody = moment.toMomentBodyViewData(blockId, type, embedsEnabled, imageCarouselEnabled)
    val closeButton = toCloseButtonViewData(blockId, type)
    val divider = moment.toDividerViewData(blockId, type)

    // The same closeButton and divider values are added twice, in mirrored order, so the moment's
    // header and body sit between two matching close-button and divider pairs.
    return highlights + header + closeButton + divider + momentHeader + momentBody + divider + closeButton
}
