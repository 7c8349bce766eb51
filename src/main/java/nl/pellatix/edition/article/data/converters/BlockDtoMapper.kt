/*
 * Contract for turning one block DTO subtype into a Block; dtoClass is typed as KClass<*>, so only
 * each implementation keeps it equal to T.
 */
package nl.pellatix.edition.article.data.converters

import kotlin.reflect.KClass
import nl.pellatix.edition.article.data.datasource.remote.dto.BlockDto
import nl.pellatix.edition.article.domain.model.Block

internal interface BlockDtoMapper<T : BlockDto> {
    val dtoClass: KClass<*>

    operator fun invoke(dto: T): Block
}
