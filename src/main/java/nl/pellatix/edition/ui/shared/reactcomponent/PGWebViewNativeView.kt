/*
 * A WebView subclass that runs with JavaScript and multiple windows enabled. After each finished
 * page it injects optional CSS, and it reports its state through three callback properties that
 * its owner replaces. A custom WebViewClient marks the view as loaded and fires onReady once a
 * page finishes. It reports main-frame errors and hands user navigations to onOpenUrl instead of
 * loading them. A PGWebChromeClient built with the onClose callback is installed last.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.cim.CimTrackerConfig

import org.json.JSONObject

open class PGWebViewNativeView(context: Context, onClose: (() -> Unit)? = null) : WebView(context) {
    private val pgWebChromeClient: PGWebChromeClient
    /**
     * The field starts at false, but init sets it to true, so a new view starts with scrolling
     * enabled.
     */
    var scrollEnabled: Boolean = false
    var onReady: () -> Unit = {}
    var onError: () -> Unit = {}
    var onOpenUrl: (String) -> Unit = {}
    /**
     * This flag is never reset. After the first page finishes, every later pre-N navigation
     * through the string overload goes to onOpenUrl.
     */
    private var loaded = false
    var css: String? = null

    init {
        pgWebChromeClient = PGWebChromeClient(context, onClose)
        scrollEnabled = true

        val client = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                loaded = true
                // The css is read when the page finishes, so a css set after that is not applied
                // until the next page finish. The CSS is injected before onReady, so JavaScript is
                // notified after the style has been added.
                css?.let { inject(it) }
                onReady()
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A failed sub-resource such as an image returns early. So does a main-frame
                // request to host 127.0.0.1.
                if (request?.isForMainFrame != true || request?.url?.host?.equals("127.0.0.1") == true) {
                    return
                }

                // Errors for local (127.0.0.1) requests are not reported
                onError()
            }

            // Non-redirect navigations are handed to onOpenUrl instead of being loaded here
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                // Returning true cancels the load in this view. Redirects fall through to the
                // default handling and keep loading here.
                if (!request.isRedirect) {
                    onOpenUrl(request.url.toString())
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // On Android N and later, this overload always takes the default path, so
                // decisions there come from the request-based overload above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return super.shouldOverrideUrlLoading(view, url)
                }

                if (loaded) {
                    onOpenUrl(url)
                    return true
                }

                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        webViewClient = client
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        // Pass webView to the Cim tracker for configuration
        CimTrackerConfig.configureWebView(this)
        setWebChromeClient(pgWebChromeClient)
    }

    // While scrolling is enabled, parents may not intercept this view's touch events.
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The request is sent again on every touch event, so a change to scrollEnabled applies
        // from the next touch.
        this.requestDisallowInterceptTouchEvent(scrollEnabled)
        return super.onTouchEvent(event)
    }

    fun inject(css: String) {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Injecting css for webView to: $css", null, TolbaakenLogLevel.Debug)
        }
        val style = """
          var style = document.createElement('style');
          style.innerHTML = ${JSONObject.quote(css)};
          document.head.appendChild(style);
        """

        // The result is ignored. Each call appends another style element, so CSS injected on
        // repeated calls stacks up.
        evaluateJavascript(style, null)
    }

    // Reports this view as a text editor so the soft keyboard can be shown for page inputs
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }
}
