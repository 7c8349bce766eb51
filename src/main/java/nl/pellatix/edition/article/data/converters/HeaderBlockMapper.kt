/*
 * No header DTO becomes content: every one maps to Block.Unknown. Before that, a warning that
 * includes the DTO is logged, but only when a logger is set.
 */
package nl.pellatix.edition.article.data.converters

import javax.inject.Inject
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal class HeaderBlockMapper @Inject constructor() : BlockDtoMapper<BlockDto> {
    override val dtoClass: KClass<*> = BlockDto.HeaderBlockDto::class

    override operator fun invoke(dto: BlockDto) = invoke(dto as BlockDto.HeaderBlockDto)

    operator fun invoke(dto: BlockDto.HeaderBlockDto): Block {
        // Copying the logger into a local val lets it smart-cast to non-null. With no logger,
        // nothing is logged and mapping still succeeds.
        val logger = Tolbaaken.logger
        if (logger != null) {
            Tolbaaken.log(logger, null, "Header block not mapped: $dto", null, TolbaakenLogLevel.Warn)
        }

        return Block.Unknown
    }
}
