/*
 * Resolves a string resource by id and formats it with the arguments when there are any. Arguments
 * that are view-data strings are first resolved and styled with the same resources.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources
import androidx.annotation.StringRes

data class ResourceString(
    @StringRes val id: Int,
    val args: List<Any>? = null,
    override val styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override fun resolve(resources: Resources): String {
        val formatArgs = args.toVarargs(resources)
        // Only null args skip formatting, because an empty list still gives an empty array and
        // takes the format path.
        return if (formatArgs != null) {
            resources.getString(id, *formatArgs)
        } else {
            resources.getString(id)
        }
    }
}
