/*
 * Base class for serialized teaser data. When decoding, the JSON "type" field picks which subclass
 * kotlinx.serialization builds, and every subclass supplies these shared fields.
 */
package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

@Keep
@Serializable
@JsonClassDiscriminator("type")
sealed class TeaserDto {
    abstract val gameId: GameIdentifierDto?
    abstract val shortId: String?
    abstract val externalUrl: String?
    abstract val linksToVideo: Boolean
    abstract val excludeFromReadState: Boolean
    abstract val teaserTracking: TeaserTrackingDto?
}
