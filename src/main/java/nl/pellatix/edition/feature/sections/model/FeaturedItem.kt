/*
 * Defines the closed set of entries the featured section can show, each with a title and a
 * drawable resource; some variants also carry a url to open, and Video is itself sealed, adding
 * only an abstract url.
 */
package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Data structured to be displayed in the FeaturedSection.
 */
sealed class FeaturedItem {

    abstract val title: ViewDataString

    abstract val drawableResource: Int

    data class Edition(
        override val title: ViewDataString,
        override val drawableResource: Int,
    ) : FeaturedItem()

    sealed class Video : FeaturedItem() {
        /**
         * Video does not override title or drawableResource, so its subclasses must supply them
         * along with url.
         */
        abstract val url: String
    }

    data class Bookmarks(
        override val title: ViewDataString,
        override val drawableResource: Int,
    ) : FeaturedItem()

    data class Puzzles(
        override val title: ViewDataString,
        override val drawableResource: Int,
    ) : FeaturedItem()

    /**
     * Cooking, Memorials, Newsletters and About carry a url, while Edition, Bookmarks and Puzzles
     * carry none.
     */
    data class Cooking(
        override val title: ViewDataString,
        override val drawableResource: Int,
        val url: String,
    ) : FeaturedItem()

    data class Memorials(
        override val title: ViewDataString,
        override val drawableResource: Int,
        val url: String,
    ) : FeaturedItem()

    data class Newsletters(
        override val title: ViewDataString,
        override val drawableResource: Int,
        val url: String,
    ) : FeaturedItem()

    data class About(
        override val title: ViewDataString,
        override val drawableResource: Int,
        val url: String,
    ) : FeaturedItem()
}
