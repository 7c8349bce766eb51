/*
 * Teaser image element with an optional image, an optional URL map, a Double width and an optional
 * alignment.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

data class TeaserImageElement(
    val image: TeaserImage?,
    val imageUrls: Map<String, String>?,
    val width: Double,
    val alignment: String?,
) : AbstractTeaserElement()
