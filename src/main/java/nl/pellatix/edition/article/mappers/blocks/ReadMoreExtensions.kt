/*
 * Turns a read-more block into EditorialTipsViewData, keeping its blockId and handing its
 * editorial tips, with the article type, to toGroupViewData to build the group.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.mappers.editorialtips.toGroupViewData
import nl.pellatix.edition.article.model.ArticleType
import nl.pellatix.edition.article.model.body.EditorialTipsViewData

internal fun Block.ReadMore.toViewData(type: ArticleType): EditorialTipsViewData {
    return EditorialTipsViewData(
        blockId = blockId,
        group = editorialTips.toGroupViewData(type),
    )
}
