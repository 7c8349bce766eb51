/*
 * Maps an image grid DTO to Block.ImageGridBlock holding one Block.ImageBlock per grid entry, in
 * the same order.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.image.data.converters.toModel

internal class ImageGridBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.ImageGridBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.ImageGridBlockDto)

    operator fun invoke(dto: BlockDto.ImageGridBlockDto) =
        Block.ImageGridBlock(
            blockId = dto.blockId,
            content =
                dto.content.map { image ->
                    Block.ImageBlock(
                        blockId = dto.blockId,
                        image = image.image.toModel(),
                    )
                },
        )
}
