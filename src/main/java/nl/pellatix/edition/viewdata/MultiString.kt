/*
 * Joins several view-data strings with the separator. Each part is resolved and styled on its own,
 * and then this object's own styling is applied to the joined result.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources

data class MultiString(
    val separator: String = "",
    val values: List<ViewDataString>,
    override val styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override fun resolve(resources: Resources): String {
        return values.joinToString(separator) { it.invoke(resources) }
    }
}
