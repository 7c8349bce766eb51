/*
 * Pairs a paragraph's text content with its inner block type.
 */
package nl.pellatix.edition.article.domain.model

data class ParagraphBlockInner(
    val blockType: ParagraphBlockInnerBlockType,
    val content: String
)
