/*
 * Maps a list block DTO to Block.ListBlock. Each item becomes a ParagraphBlockInner with its block
 * type converted and its content copied, and the list type becomes ordered or unordered. Item
 * order is kept, and an empty list yields an empty ListBlock.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ListBlockListTypeDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ParagraphBlockInnerBlockTypeDto
import nl.pellatix.edition.article.data.datasource.remote.dto.ParagraphBlockInnerDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.ListBlockListType
import nl.pellatix.edition.article.domain.model.ParagraphBlockInner
import nl.pellatix.edition.article.domain.model.ParagraphBlockInnerBlockType

internal class ListBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.ListBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.ListBlockDto)

    operator fun invoke(dto: BlockDto.ListBlockDto) =
        Block.ListBlock(
            blockId = dto.blockId,
            content = dto.content.map { it.toModel() },
            listType = dto.listType.toModel(),
        )

    private fun ParagraphBlockInnerDto.toModel() =
        ParagraphBlockInner(
            blockType = blockType.toModel(),
            content = content,
        )

    /**
     * The branches cover every DTO value without an else, so adding a block type to the DTO won't
     * compile until a domain value is chosen here.
     */
    private fun ParagraphBlockInnerBlockTypeDto.toModel() =
        when (this) {
            ParagraphBlockInnerBlockTypeDto.PARAGRAPH -> ParagraphBlockInnerBlockType.PARAGRAPH
        }

    /**
     * UNORDERED and ORDERED map one to one, and a new DTO list type likewise fails to compile
     * here.
     */
    private fun ListBlockListTypeDto.toModel() =
        when (this) {
            ListBlockListTypeDto.UNORDERED -> ListBlockListType.UNORDERED
            ListBlockListTypeDto.ORDERED -> ListBlockListType.ORDERED
        }
}
