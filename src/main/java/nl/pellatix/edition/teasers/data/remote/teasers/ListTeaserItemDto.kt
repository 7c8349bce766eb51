package nl.pellatix.edition.teasers.data.remote.teasers

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.data.remote.teasers.elements.TeaserTrackingDto

/** One article (or game, or outside link) of a teaser list, such as the bookmarks list. */
@Keep
@Serializable
data class ListTeaserItemDto(
    val shortId: String? = null,
    val externalUrl: String? = null,
    val title: String? = null,
    val label: String? = null,
    val subLabel: String? = null,
    val paidContent: Boolean = false,
    val image: ListTeaserImageDto? = null,
    val publishedAt: String? = null,
    val gameId: GameIdentifierDto? = null,
    val excludeFromReadState: Boolean = false,
    @SerialName("trackingData") val teaserTracking: TeaserTrackingDto? = null,
)
