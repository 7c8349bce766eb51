/*
 * Holds a teaser's image element, which kotlinx.serialization decodes when the "type"
 * discriminator is "image". If width is missing from the input, it takes its default of 1.0.
 */
package nl.pellatix.edition.feed.domain.model.teaser.element

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.extra.TeaserImage

@Serializable
@SerialName("image")
@JsonClassDiscriminator("type")
data class TeaserImageElement(
    val image: TeaserImage?,
    private val imageUrls: Map<String, String>?,
    private val width: Double = 1.0,
    private val alignment: String?,
) : AbstractTeaserElement()
