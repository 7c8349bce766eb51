/*
 * A teaser's image element, decoded for the serial name `image`: its image, its URLs by format key
 * (see ImageSize), alignment, and a width that defaults to 1.0.
 */
package nl.pellatix.edition.teasers.data.remote.teasers.elements

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.teasers.TeaserImageDto

@Keep
@Serializable
@SerialName("image")
data class TeaserImageElementDto(
    val image: TeaserImageDto? = null,
    val imageUrls: Map<String, String>? = null,
    val width: Double = 1.0,
    val alignment: String? = null,
) : TeaserElementDto()
