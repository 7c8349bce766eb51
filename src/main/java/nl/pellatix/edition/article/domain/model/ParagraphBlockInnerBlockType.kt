/*
 * Domain counterpart of ParagraphBlockInnerBlockTypeDto, with the same single value.
 */
package nl.pellatix.edition.article.domain.model

enum class ParagraphBlockInnerBlockType { PARAGRAPH }
