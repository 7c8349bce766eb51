/*
 * Wraps a WebView load failure's error code, description and URL into one exception message.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

internal class WebResourceException(
    private val errorCode: Int,
    private val description: String?,
    private val failingUrl: String?
) : Exception() {
    override val message: String
        get() = "Error loading: $failingUrl WebViewClient errorcode:$errorCode descr: $description"
}
