/*
 * Converts an advertisement block DTO into the domain ad block by copying its block id and turning
 * the nested ad DTO into an Ad with the same id, page type and slot name.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import kotlin.reflect.KClass

import nl.pellatix.edition.article.data.datasource.remote.dto.AdDto
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Ad
import nl.pellatix.edition.article.domain.model.Block

internal class AdvertisementBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto.AdvertisementBlockDto> {

    /**
     * The registry stores this mapper under this key, so it must match the type that invoke
     * accepts.
     */
    override val dtoClass: KClass<BlockDto.AdvertisementBlockDto> = BlockDto.AdvertisementBlockDto::class

    override fun invoke(dto: BlockDto.AdvertisementBlockDto): Block.AdBlock {
        return Block.AdBlock(
            blockId = dto.blockId,
            ad = dto.ad.toModel(),
        )
    }

    fun AdDto.toModel(): Ad {
        return Ad(
            id = id,
            pageType = pageType,
            slotName = slotName,
        )
    }
}
