/*
 * Converts a carousel block DTO into a carousel block that holds one image block per content
 * entry, along with the aspect ratio, caption and credit.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass

import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.image.data.converters.toModel

internal class CarouselBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto.CarouselBlockDto> {

    override val dtoClass: KClass<BlockDto.CarouselBlockDto> = BlockDto.CarouselBlockDto::class

    override fun invoke(dto: BlockDto.CarouselBlockDto): Block.CarouselBlock {
        return Block.CarouselBlock(
            blockId = dto.blockId,
            content = dto.content.map {
                // Each child image block reuses the carousel's blockId, so all items share one id;
                // an empty content list yields a carousel with no items.
                Block.ImageBlock(
                    blockId = dto.blockId,
                    image = it.image.toModel(),
                )
            },
            aspectRatio = dto.orientation.orientationRatioDecimal,
            caption = dto.caption,
            credit = dto.credit,
        )
    }
}
