/*
 * Maps an embed block DTO to Block.EmbedBlock, copying the id, content and social consent flag and
 * converting the nested embed with EmbedDto.toModel. The untyped invoke casts, so any other
 * BlockDto subtype throws ClassCastException.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class EmbedBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.EmbedBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.EmbedBlockDto)

    operator fun invoke(dto: BlockDto.EmbedBlockDto) =
        Block.EmbedBlock(
            blockId = dto.blockId,
            content = dto.content,
            embed = dto.embed.toModel(),
            isSocialConsentNeeded = dto.isSocialConsentNeeded,
        )
}
