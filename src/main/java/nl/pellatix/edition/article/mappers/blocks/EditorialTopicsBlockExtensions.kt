/*
 * Maps an editorial topics block to view data, passing its topics box through as is.
 */
package nl.pellatix.edition.article.mappers.blocks

import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.model.body.EditorialTopicsViewData

fun Block.EditorialTopicsBlock.toViewData() = EditorialTopicsViewData(
    blockId = blockId,
    editorialTopicsBox = editorialTopics
)
