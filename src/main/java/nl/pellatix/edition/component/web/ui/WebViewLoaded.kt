/*
 * Pairs a page URL with its title, which may be null.
 */
package nl.pellatix.edition.component.web.ui

data class WebViewLoaded(
    val url: String,
    val title: String?
)
