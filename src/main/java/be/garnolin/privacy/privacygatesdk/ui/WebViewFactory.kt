/*
 * Builds and configures the WebView that shows the privacy gate page. It stores an access-token
 * cookie when a token is given, creates the view, and exposes four script bridges that pass page
 * events to the caller's callbacks. On newer Android versions it fits the view inside the system
 * bars. It then enables script and DOM storage and loads a URL built by WebViewUrlFactory. The
 * returned view is already loading, so the caller only has to attach it to a layout.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

internal object WebViewFactory {

    @SuppressLint
    @Suppress("LongParameterList")
    fun createWebView(
        context: Context,
        baseUrl: String,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (eventName: String, data: Map<String, String>) -> Unit,
        onPrivacyGateLogin: () -> Unit
    ): WebView {

        val cookie = "dpg-component-at=$accessToken; domain=.publisher.example; path=/; HttpOnly; Secure"
        // The cookie is written only when a token exists, and it is stored before loadUrl so the
        // first page request can carry it.
        if (accessToken != null) CookieManager.getInstance().setCookie("https://consent-static.publisher.example", cookie)

        // Creating a WebView with some contexts can throw, so the application context is the
        // fallback that still lets the gate open.
        val webView = try {
            WebView(context)
        } catch (throwable: Exception) {
            Log.e(
                "PRIVACY_GATE_SDK",
                "Error creating PG WebView, fallback to app context WebView",
                throwable
            )
            WebView(context.applicationContext)
        }

        // Page script reaches these objects by the given names, and each one wraps exactly one
        // callback, so renaming a name breaks the matching call in the page.
        webView.addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "androidPgCloseHandler")
        webView.addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "androidPgShownHandler")
        webView.addJavascriptInterface(
            PgAnalyticsHandler(onAnalyticsEvent),
            "androidPgAnalyticsHandler"
        )
        webView.addJavascriptInterface(
            PgLoginJsHandler(onPrivacyGateLogin),
            "androidPgLoginHandler"
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This needs Android R because it uses WindowInsets.Type. The view's layout params
            // must be MarginLayoutParams or the cast throws. The top margin adds the cutout height
            // to the system bar height, and returning CONSUMED stops the insets from reaching
            // child views.
            webView.setOnApplyWindowInsetsListener { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                val visibleCutouts = windowInsets.getInsets(WindowInsets.Type.displayCutout())
                val webViewParams = (view.layoutParams as ViewGroup.MarginLayoutParams)
                webViewParams.topMargin = insets.top + visibleCutouts.top
                webViewParams.bottomMargin = insets.bottom
                webViewParams.leftMargin = insets.left
                webViewParams.rightMargin = insets.right
                view.layoutParams = webViewParams
                WindowInsets.CONSUMED
            }
        }

        webView.webChromeClient = initChromeWebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.setSupportMultipleWindows(true)
        webView.makeWebViewTransparent()


        val url = WebViewUrlFactory.createPrivacyGateMobilePageUrl(
            baseUrl = baseUrl,
            integratorId = integratorId,
            consentId = consentId,
            isResurface = isResurface,
            purposeToHighlight = purposeToHighlight,
            language = language,
            darkModeEnabled = darkModeEnabled
        )

        "Starting webview with url: $url".logToDebug()

        webView.loadUrl(url)

        return webView
    }

    private fun WebView.makeWebViewTransparent() {
        // Web content debugging applies to the whole process and is switched on only when the app
        // is built as debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        setBackgroundColor(Color.argb(1, 255, 255, 255))
        setBackgroundResource(android.R.color.transparent)
    }

    private fun initChromeWebViewClient(): WebChromeClient = object : WebChromeClient() {}
}
