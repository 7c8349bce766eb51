/*
 * Copies a review DTO's blockId, title, description and rating into a domain ReviewBlock, without
 * changing or checking the rating.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto.ReviewBlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class ReviewBlockMapper @Inject constructor() : BlockDtoMapper<ReviewBlockDto> {
    override val dtoClass = ReviewBlockDto::class

    override fun invoke(dto: ReviewBlockDto): Block.ReviewBlock = with(dto) {
        Block.ReviewBlock(
            blockId = blockId,
            title = title,
            description = description,
            rating = rating
        )
    }
}
