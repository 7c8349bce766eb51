/*
 * Describes one kind of teaser read from JSON with kotlinx.serialization, chosen when the "type"
 * field is "basicTeaser". It extends TeaserDto and fills in its shared fields.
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
 * Fields with defaults may be missing from the JSON. Under default Json settings, nullable fields
 * without a default must still be present. The JSON keys "gameIdentifier" and "trackingData" go
 * into gameId and teaserTracking.
 */
@Keep
@JsonClassDiscriminator("type")
@Serializable
@SerialName("basicTeaser")
internal data class BasicTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier") override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val backgroundColor: String?,
    val heavyRuler: Boolean = false,
    val textPosition: TeaserTextPositionDto?,
    val textAlignment: String?,
    val imagePosition: String?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val content: List<TeaserElementDto>?,
    @SerialName("trackingData") override val teaserTracking: TeaserTrackingDto? = null
) : TeaserDto()
