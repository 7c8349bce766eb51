package nl.pellatix.edition.repositories

import android.content.Context
import be.pellatix.android.news.mobilevk.R

/**
 * Describes a live feed by its path, whether it shows as a list, and how its toolbar is titled and
 * colored. The four fixed feeds are internal objects. Other builds a feed from any path and
 * optional title. Toolbar color defaults to the home color.
 */
sealed class FeedType private constructor(
    val path: String,
    val titleResourceId: Int? = null,
    val titleString: String? = null,
    private val toolbarBackgroundColor: Int? = R.color.home_toolbar,
    val isList: Boolean
) {

    fun getTitle(context: Context): String {
        // Falls back to titleString, so Today and an Other without a title give an empty title.
        return titleResourceId?.let { context.getString(it) } ?: titleString ?: ""
    }

    /**
     * Read-only view of the color resource; among the fixed feeds only JustIn overrides the home
     * default.
     */
    val toolbarColorResource: Int?
        get() = toolbarBackgroundColor

    internal object Today : FeedType(
        path = "home",
        isList = true
    )

    internal object Popular : FeedType(
        path = "popular",
        titleResourceId = R.string.LiveViewer_popular_title,
        isList = true
    )

    internal object JustIn : FeedType(
        path = "recent",
        titleResourceId = R.string.LiveViewer_justIn_title,
        toolbarBackgroundColor = R.color.justin_toolbar,
        isList = true
    )

    internal object TvGuide : FeedType(
        path = "tv-gids",
        titleResourceId = R.string.LiveViewer_tvGuide_title,
        isList = true
    )

    /**
     * Has no title resource, so getTitle returns the given title or an empty string. isList is
     * false unless passed.
     */
    class Other(path: String, title: String?, isList: Boolean = false) : FeedType(
        path = path,
        titleString = title,
        isList = isList
    )
}
