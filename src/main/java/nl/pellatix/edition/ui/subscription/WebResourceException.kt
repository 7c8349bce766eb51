/*
 * Exception used to log WebView load errors with their URL, code and description.
 */
package nl.pellatix.edition.ui.subscription

class WebResourceException(message: String): Exception(message)
