package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.ImageTeaserTextResponse
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/**
 * Image Teaser
 * @property shortId Short version of the article-id
 * @property externalUrl External url
 * @property linksToVideo Indicates whether this links to a video
 * @property gameId Identifies the game
 * @property excludeFromReadState Indicates whether this teaser is excluded from the read state
 * @property imageUrls Image urls
 * @property text Text to show on the image teaser
 * @property paidContent Indicates the underlying article is paid or not.
 * @property publishedAt Date time of publishdate
 * @property teaserTracking Tracking data for this teaser
 */
@Keep
@SerialName(value = "imageTeaser")
@Serializable
@JsonClassDiscriminator("type")
data class ImageTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,
    override val excludeFromReadState: Boolean = false,
    val imageUrls: Map<String, String>?,
    val text: ImageTeaserTextResponse?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
