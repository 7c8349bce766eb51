/*
 * Builds a domain QuoteBlock from a quote DTO by copying blockId, content, author and organisation
 * one to one, without changes.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.QuoteBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class QuoteBlockMapper @Inject constructor() : BlockDtoMapper<QuoteBlockDto> {
    override val dtoClass = QuoteBlockDto::class

    override fun invoke(dto: QuoteBlockDto): Block.QuoteBlock = with(dto) {
        Block.QuoteBlock(
            blockId = blockId,
            content = content,
            author = author,
            organisation = organisation
        )
    }
}
