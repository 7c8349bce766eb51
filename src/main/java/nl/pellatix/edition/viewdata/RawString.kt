/*
 * Wraps a literal string as view data. Resolving ignores the resources and returns the value,
 * which styling may then change.
 */
package nl.pellatix.edition.viewdata

import android.content.res.Resources

data class RawString(
    val value: String,
    override val styling: ViewDataString.StylingOptions = ViewDataString.StylingOptions.None,
) : ViewDataString {
    override fun resolve(resources: Resources): String {
        return value
    }
}
