/*
 * Maps an image block DTO to Block.ImageBlock, keeping its block id and converting the image with
 * toModel from the image converters package. The untyped invoke throws ClassCastException for any
 * other BlockDto subtype.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.image.data.converters.toModel

internal class ImageBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.ImageBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.ImageBlockDto)

    operator fun invoke(dto: BlockDto.ImageBlockDto) =
        Block.ImageBlock(
            blockId = dto.blockId,
            image = dto.image.toModel(),
        )
}
