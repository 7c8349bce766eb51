package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.ParagraphViewData
import nl.pellatix.edition.article.model.body.style.toParagraphStyle

/**
 * Maps a [Block.ParagraphBlock] to its [ParagraphViewData] counterpart.
 *
 * @param type The [ArticleType] that is needed in order be able to style the body article based on brand
 */
fun Block.ParagraphBlock.toViewData(type: ArticleType): ParagraphViewData =
    ParagraphViewData(blockId = blockId, html = content, style = type.toParagraphStyle())
