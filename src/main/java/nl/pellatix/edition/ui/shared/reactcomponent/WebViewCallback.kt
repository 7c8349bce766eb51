package nl.pellatix.edition.ui.shared.reactcomponent

/**
 * The web view events that SimpleWebViewClient fires and the view managers forward to React Native.
 * Written from its callers (WebViewCallbacksImpl, SimpleWebViewClient, ArticleDetailWebViewNativeView).
 */
interface WebViewCallback {
    var onReady: () -> Unit
    var onError: () -> Unit
    var onOpenUrl: (String) -> Unit
}
