/*
 * WebView in which React-hosted articles render, with touch handling that decides whether its
 * parent may intercept gestures. The scrollEnabled flag is mirrored in
 * lastSetDisallowInterceptTouch. Overscroll clears that flag so the parent can take over at an
 * edge, and the next touch event restores it. URL loads are routed through a
 * SoundCloudAutoPauseHandler, and the callback members are delegated to callbacks, which the web
 * view client also receives.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import nl.pellatix.edition.domain.analytics.cim.CimTrackerConfig

class ArticleDetailWebViewNativeView(
        context: Context,
        onClose: (() -> Unit)?,
        private val callbacks: WebViewCallback = WebViewCallbacksImpl()
) : WebView(context), WebViewCallback by callbacks {

    var scrollEnabled = true
        set(value) {
            field = value

            // Passing true asks ancestors not to intercept touches, so gestures stay in the web
            // view.
            requestDisallowInterceptTouchEvent(value)
        }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        // Records every request, whoever makes it, so onTouchEvent can tell when the state has
        // drifted from scrollEnabled.
        lastSetDisallowInterceptTouch = disallowIntercept
    }

    var lastSetDisallowInterceptTouch = true
    /**
     * Reports the view as a text editor so the soft keyboard can attach to inputs in the page.
     */
    override fun onCheckIsTextEditor(): Boolean = true

    private val pgWebChromeClient = PgArticleWebChromeClient(context, onClose)

    private val controller = SoundCloudAutoPauseHandler(this, ::reallyLoadUrl)

    init {
        webViewClient = createClient()
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        CimTrackerConfig.configureWebView(this)
        webChromeClient = pgWebChromeClient
        // The property initializers above run before this block, so the recorded flag already
        // exists when this first request updates it.
        requestDisallowInterceptTouchEvent(scrollEnabled)
    }

    private fun createClient(): WebViewClient {
        return SimpleWebViewClient(callbacks).apply {
            // For URLs containing soundcloud.com, appends a CSS rule to the end of the first
            // stylesheet that hides the like, share and download buttons. The script does nothing
            // when the page has no stylesheet.
            addDomainSpecificJavaScript(
                    javaScript = "javascript:var sheet = window.document.styleSheets[0]; if (sheet) { " +
                            "sheet.insertRule('.sc-button-like, .sc-button-share, .sc-button-download { display: none !important; }', " +
                            "sheet.cssRules.length); }",
                    urlContains = "soundcloud.com")
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // After an overscroll has released the parent, the next touch restores the scrollEnabled
        // state before the event is handled.
        if (lastSetDisallowInterceptTouch != scrollEnabled) {
            requestDisallowInterceptTouchEvent(scrollEnabled)
        }
        return super.onTouchEvent(ev)
    }

    private fun reallyLoadUrl(url: String) {
        super.loadUrl(url)
    }

    /**
     * Every loadUrl call goes to controller. reallyLoadUrl is the only path to WebView.loadUrl in
     * this class.
     */
    override fun loadUrl(url: String) = controller.setContentUrl(url)

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // At a scroll edge, lets the parent intercept so that it can continue the scroll itself.
        if (lastSetDisallowInterceptTouch) {
            requestDisallowInterceptTouchEvent(false)
        }
    }
}
