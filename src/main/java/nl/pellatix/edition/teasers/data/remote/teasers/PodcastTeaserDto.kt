/*
 * Maps the JSON of a podcast teaser into a Kotlin object through kotlinx.serialization, as one
 * subtype of TeaserDto whose serial name under the "type" discriminator key is "podcastTeaser".
 * Besides the shared teaser properties it overrides, it carries podcast-specific data such as id,
 * length, colour, image URLs and text elements.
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

/**
 * Keep stops code shrinking from removing or renaming the class. When their keys are missing,
 * linksToVideo, excludeFromReadState and paidContent decode as false, and gameId and
 * teaserTracking decode as null. gameId is read from the "gameIdentifier" key and teaserTracking
 * from "trackingData".
 */
@Keep
@JsonClassDiscriminator("type")
@SerialName("podcastTeaser")
@Serializable
internal data class PodcastTeaserDto(
    override val shortId: String?,
    override val externalUrl: String?,
    override val linksToVideo: Boolean = false,
    @SerialName("gameIdentifier")
    override val gameId: GameIdentifierDto? = null,

    override val excludeFromReadState: Boolean = false,
    val podcastId: String?,
    val podcastLength: String?,
    val backgroundColor: String?,
    val imageUrls: Map<String, String>?,
    val labels: TeaserLabelElementDto?,
    val title: TeaserTitleElementDto?,
    val intro: TeaserIntroElementDto?,
    val paidContent: Boolean = false,
    val publishedAt: String?,
    @SerialName("trackingData")
    override val teaserTracking: TeaserTrackingDto? = null,
) : TeaserDto()
