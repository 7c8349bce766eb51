/*
 * Models one live blog moment as a title with its publication time.
 */
package nl.pellatix.edition.overview.data.dto.content

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Contextual means the serializers module must supply a ZonedDateTime serializer, or encoding and
 * decoding fail.
 */
@Serializable
data class OverviewPageLiveBlogMomentDto(
    @Contextual val publicationDateTime: ZonedDateTime,
    val title: String
)
