/*
 * Holds replaceable WebViewCallback handlers, each a no-op until a caller assigns one.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

internal class WebViewCallbacksImpl : WebViewCallback {
    override var onReady: () -> Unit = {}
    override var onError: () -> Unit = {}
    override var onOpenUrl: (String) -> Unit = {}
}
