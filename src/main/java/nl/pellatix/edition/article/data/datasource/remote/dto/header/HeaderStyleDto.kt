/*
 * Models an article header's style from the remote JSON as a closed set of variants, decoded
 * polymorphically by kotlinx.serialization; each variant is either fieldless or carries byline and
 * media-position data.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("headerType")
internal sealed interface HeaderStyleDto {
    @SerialName("ADVERTORIAL")
    @Serializable
    data object Advertorial : HeaderStyleDto

    /**
     * Basic, Column and Plus each take their own media-position type plus an optional author
     * byline.
     */
    @SerialName("BASIC")
    @Serializable
    data class Basic(
        val mediaPosition: BasicMediaPositionDto,
        val headerByline: AuthorHeaderBylineDto?,
    ) : HeaderStyleDto

    @SerialName("COLUMN")
    @Serializable
    data class Column(
        val mediaPosition: ColumnMediaPositionDto,
        val headerByline: AuthorHeaderBylineDto?,
    ) : HeaderStyleDto

    @SerialName("LIVEBLOG")
    @Serializable
    data object LiveBlog : HeaderStyleDto

    @SerialName("PLUS")
    @Serializable
    data class Plus(
        val mediaPosition: PlusMediaPositionDto,
        val headerByline: AuthorHeaderBylineDto?,
    ) : HeaderStyleDto

    /**
     * UAM alone needs a byline, of brand type, and has no media position.
     */
    @SerialName("UAM")
    @Serializable
    data class UAM(
        val headerByline: BrandHeaderBylineDto,
    ) : HeaderStyleDto

    @Serializable
    data object Unknown : HeaderStyleDto
}
