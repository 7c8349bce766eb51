/*
 * Parses this HTML string into styled Spanned text, passing the legacy flag on API 24 and above.
 */
package nl.pellatix.seduction.util.extensions

import android.os.Build
import android.text.Html
import android.text.Spanned

fun String.toHtml(): Spanned {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this)
    }
}
