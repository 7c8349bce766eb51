/*
 * Lists the feeds the app can show, pairing each with a path segment, an optional title and a
 * tracking name. Fixed feeds are singletons, while list and section feeds carry their own path and
 * title as data.
 */
package nl.pellatix.edition.navigation

import nl.pellatix.edition.R

/**
 * Both title fields are optional. Fixed feeds set only the resource id, and list and section feeds
 * set only the text.
 */
sealed class FeedType(
    val path: String,
    val titleResourceId: Int? = null,
    val title: String? = null,
    val trackingName: String,
) {
    /**
     * Today is the only fixed feed with neither a title resource nor title text.
     */
    data object Today : FeedType("home", trackingName = "home")
    data object Popular :
        FeedType("popular", R.string.LiveViewer_popular_title, trackingName = "popular")

    data object Specials : FeedType(
        "digital-specials",
        R.string.LiveViewer_specials_title,
        trackingName = "specials"
    )

    data object JustIn : FeedType("recent", R.string.LiveViewer_justIn_title, trackingName = "net binnen")

    data object TvGuide : FeedType("tv-gids", R.string.LiveViewer_tvGuide_title, trackingName = "tv guide")

    /**
     * FeedList and FeedSection share the tracking name "sections", so tracking alone cannot tell
     * them apart.
     */
    data class FeedList(
        val listPath: String,
        val listTitle: String?,
    ) : FeedType(listPath, title = listTitle, trackingName = "sections")

    data class FeedSection(
        val sectionPath: String,
        val sectionTitle: String?,
    ) : FeedType(sectionPath, title = sectionTitle, trackingName = "sections")
}
