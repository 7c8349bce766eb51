/*
 * Models a column-style teaser as it arrives in JSON, decoded as one TeaserDto subtype that
 * carries layout hints, publication data and a list of content elements.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * The serial name columnTeaser identifies this class in polymorphic TeaserDto JSON. The JSON keys
 * gameIdentifier and trackingData fill gameId and teaserTracking, and boolean fields fall back to
 * false when their keys are absent. Keep stops code shrinking from removing or renaming the class.
 */
@Keep
@SerialName("columnTeaser")
@Serializable
@JsonClassDiscriminator("type")
data class ColumnTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val backgroundColor: String?,
    val heavyRuler: Boolean = false,
    val textPosition: TeaserTextPositionDto?,
    val textAlignment: String?,
    val imagePosition: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val content: List<TeaserElementDto>?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null
) : TeaserDto()
