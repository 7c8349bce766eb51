/*
 * Maps an answer block to view data, taking the HTML from the block content and the style from the
 * article's brand.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.AnswerViewData
import nl.pellatix.edition.article.model.body.style.toAnswerStyle

fun Block.AnswerBlock.toViewData(type: ArticleType) = AnswerViewData(
    blockId = blockId,
    html = content,
    style = type.brand.toAnswerStyle()
)
