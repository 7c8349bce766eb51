/*
 * Describes an author byline in an article header as decoded from remote data; the author part may
 * be absent and then stays null.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import java.time.ZonedDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import nl.pellatix.edition.article.data.datasource.remote.dto.AuthorBylineDto

@Serializable
internal data class AuthorHeaderBylineDto(
    val alignment: TextAlignmentDto,
    val authorByline: AuthorBylineDto? = null,
    @Contextual
    val publicationDateTime: ZonedDateTime,
)
