/*
 * Maps an article body's block DTOs one at a time through the registry and keeps their order; an
 * empty list gives an empty list, and one block without a registered mapper makes the whole call
 * throw.
 */
package nl.pellatix.edition.article.data.converters

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import javax.inject.Inject

internal class ArticleBodyBlockDtoMapper @Inject constructor(
    private val registry: BlockDtoMapperRegistry,
) {

    operator fun invoke(dto: List<BlockDto>): List<Block> {
        return dto.map { registry.map(it) }
    }
}
