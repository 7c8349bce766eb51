/*
 * Decodes a quote teaser from remote JSON with kotlinx.serialization, as one polymorphic subtype
 * of TeaserDto chosen when the "type" field reads "quoteTeaser". It fills TeaserDto's overridden
 * link, game, read-state and tracking members, and adds the quote's styling, label, title and
 * intro elements.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserIntroElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserLabelElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTitleElementDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

@Keep
@Serializable
@SerialName("quoteTeaser")
@JsonClassDiscriminator("type")
data class QuoteTeaserDto(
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
    val paidContent: Boolean = false,
    val publishedAt: String?,
    val labels: TeaserLabelElementDto?,
    val title: TeaserTitleElementDto?,
    val intro: TeaserIntroElementDto?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
