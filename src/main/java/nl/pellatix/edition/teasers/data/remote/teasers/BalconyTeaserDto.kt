/*
 * Models one serialized teaser variant, a TeaserDto subtype registered under the serial name
 * "balconyTeaser", carrying the shared teaser properties plus its own title, labels and image.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

@Keep
@Serializable
@SerialName("balconyTeaser")
@JsonClassDiscriminator("type")
data class BalconyTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier") override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val image: TeaserImageDto?,
    @SerialName("trackingData") override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
