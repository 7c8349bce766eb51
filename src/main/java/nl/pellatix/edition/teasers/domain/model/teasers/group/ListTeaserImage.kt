/*
 * An image for a list teaser comes either as an id with a slug, or as a URL with width and height.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.group

sealed class ListTeaserImage {
    data class Id(val id: String, val seoSlug: String) : ListTeaserImage()
    data class Url(val imageSource: String, val width: Int, val height: Int) : ListTeaserImage()
}
