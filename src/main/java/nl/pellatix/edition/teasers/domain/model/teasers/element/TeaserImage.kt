/*
 * Pairs a required image source with its integer width and height.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.element

data class TeaserImage(
    val imageSource: String,
    val width: Int,
    val height: Int,
)
