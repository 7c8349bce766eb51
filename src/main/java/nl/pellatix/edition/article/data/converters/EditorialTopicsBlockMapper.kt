/*
 * Maps an editorial topics block DTO to Block.EditorialTopicsBlock, keeping the block id and
 * turning the topics data into a PushBox. The PushBox keeps the title and description and gets one
 * PushBoxCategory per DTO category, built from its id and title. Category order is kept, and an
 * empty list gives a PushBox with no categories.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.data.datasource.remote.dto.EditorialTopicsDataDto
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.pushbox.model.PushBox
import nl.pellatix.pushbox.model.PushBoxCategory

internal class EditorialTopicsBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.EditorialTopicsDto::class

    override operator fun invoke(dto: BlockDto): Block = invoke(dto as BlockDto.EditorialTopicsDto)

    operator fun invoke(dto: BlockDto.EditorialTopicsDto): Block.EditorialTopicsBlock =
        Block.EditorialTopicsBlock(dto.blockId, dto.editorialTopics.toModel())

    private fun EditorialTopicsDataDto.toModel(): PushBox =
        PushBox(
            title = title,
            description = description,
            pushCategories = pushCategories.map { PushBoxCategory(it.id, it.title) },
        )
}
