/*
 * Converts one group child DTO to its domain form, keeping the content of chapter headers,
 * paragraphs and subheaders. The when has no else, so a new child subtype won't compile until it
 * is mapped here.
 */
package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.GroupChildBlockDto
import nl.pellatix.edition.article.domain.model.GroupChildBlock

internal fun GroupChildBlockDto.toModel(): GroupChildBlock =
    when (this) {
        is GroupChildBlockDto.ChapterHeaderInGroupBlockDto -> GroupChildBlock.ChapterHeaderInGroupBlock(content)
        is GroupChildBlockDto.ParagraphInGroupBlockDto -> GroupChildBlock.ParagraphInGroupBlock(content)
        is GroupChildBlockDto.SubHeaderInGroupBlockDto -> GroupChildBlock.SubHeaderInGroupBlock(content)
        is GroupChildBlockDto.UnknownDto -> GroupChildBlock.UnknownGroupBlock
    }
