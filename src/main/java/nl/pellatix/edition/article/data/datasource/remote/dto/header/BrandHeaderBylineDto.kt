/*
 * Carries a header byline decoded with kotlinx.serialization: text alignment, an optional brand
 * byline and the publication time.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
internal data class BrandHeaderBylineDto(
    val alignment: TextAlignmentDto,
    val brandByline: BrandBylineDto?,
    @Contextual val publicationDateTime: ZonedDateTime
)
