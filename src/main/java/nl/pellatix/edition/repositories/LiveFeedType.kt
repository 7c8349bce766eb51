/*
 * Lists the live feed kinds, each with a path string plus optional title and toolbar color
 * resource ids that are resolved against a Context only when asked for.
 */
package nl.pellatix.edition.repositories

import android.content.Context
import androidx.core.content.ContextCompat
import be.pellatix.android.news.mobilevk.R

enum class LiveFeedType(
    val path: String,
    private val titleResourceId: Int? = null,
    private val toolbarBackgroundColor: Int? = null,
) {
    Today("home", toolbarBackgroundColor = R.color.home_toolbar),
    Popular("popular", R.string.LiveViewer_popular_title),
    JustIn("recent", R.string.LiveViewer_justIn_title, toolbarBackgroundColor = R.color.justin_toolbar),
    TvGuide("tv-gids", R.string.LiveViewer_tvGuide_title),
    ;

    /**
     * Falls back to an empty string when no title resource is set, as for Today.
     */
    fun getTitle(context: Context): String {
        return titleResourceId?.let { context.getString(it) } ?: ""
    }

    /**
     * Returns null when no color is set, as for Popular and TvGuide, otherwise the resolved color
     * int.
     */
    fun getToolbarColor(context: Context): Int? {
        return toolbarBackgroundColor?.let { ContextCompat.getColor(context, it) }
    }
}
