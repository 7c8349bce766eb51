/*
 * Two ways to describe an item image: an Akamai id with an SEO slug, or an image source string
 * with width and height.
 */
package nl.pellatix.edition.list.teaser.ui.model

sealed class ListTeaserItemImageViewData {

    data class Akamai(
        val id: String,
        val seoSlug: String,
    ) : ListTeaserItemImageViewData()

    data class Url(
        val imageSource: String,
        val width: Int,
        val height: Int,
    ) : ListTeaserItemImageViewData()
}
