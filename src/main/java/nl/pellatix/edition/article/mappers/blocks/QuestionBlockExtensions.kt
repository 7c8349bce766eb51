/*
 * Maps a question block to QuestionViewData, passing its content through unchanged as HTML and
 * taking the question text style from the article's brand.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.QuestionViewData
import nl.pellatix.edition.article.model.body.style.toQuestionStyle

internal fun Block.QuestionBlock.toViewData(type: ArticleType): QuestionViewData {
    return QuestionViewData(
        blockId = blockId,
        html = content,
        style = type.brand.toQuestionStyle(),
    )
}
