/*
 * Builds the login WebView for an OIDC authorization-code flow and watches its navigation for the
 * app's callback redirect. createWebView turns on JavaScript and multiple windows, installs both
 * clients and a JavaScript analytics bridge, and then loads the authorization URL. The
 * WebViewClient hands each intercepted URL to handleLoginWebViewUrlLoading. That method turns an
 * error parameter into a failure, or exchanges a code parameter together with the code verifier
 * for tokens through OidcService on a background coroutine. Every outcome reaches the caller only
 * through resultCallback, which may run off the main thread.
 */
package net.pellatix.pipoidcsdk.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import net.pellatix.pipoidcsdk.isOnline
import net.pellatix.pipoidcsdk.model.CallbackUri
import net.pellatix.pipoidcsdk.model.LoginResult
import net.pellatix.pipoidcsdk.service.oidc.CodeExchangeResult
import net.pellatix.pipoidcsdk.service.oidc.OidcService

/**
 * Holds the delegate for the page's analytics bridge, the service that performs the token
 * exchange, and the client id that the callback path must match.
 */
internal class OidcWebViewBuilder(
    private val analyticsDelegate: AnalyticsDelegate?,
    private val oidcService: OidcService,
    private val clientId: String
) {
    fun createWebView(
        activity: Activity,
        url: URL,
        codeVerifier: String,
        resultCallback: (result: LoginResult) -> Unit
    ): WebView {
        // Creating a WebView on the activity can throw; a failure whose message names a missing
        // WebView package is rethrown as MissingWebViewPackageException, and any other failure
        // falls back to a WebView on the application context.
        val loginWebView = try {
            WebView(activity)
        } catch (e: Exception) {
            // Only the message text is checked, so a failure with a null message always takes the
            // fallback.
            e.message?.let { message ->
                if (message.contains("MissingWebViewPackageException") || message.contains("No WebView installed")) {
                    Log.e("PIPOIDC_MODULE", "Error creating login WebView, no WebView package is installed")
                    throw MissingWebViewPackageException(message)
                }
            }
            Log.e("PIPOIDC_MODULE", "Error creating login WebView, fallback to app context WebView", e)
            // The fallback construction is not guarded, so if it throws as well, the exception
            // leaves createWebView.
            WebView(activity.applicationContext)
        }
        with(loginWebView) {
            // JavaScript is needed both for the login page and for scripts to call the
            // MobileAnalytics bridge.
            settings.javaScriptEnabled = true
            // With multiple windows supported, links that open a new window reach the chrome
            // client's onCreateWindow instead of loading in place.
            settings.setSupportMultipleWindows(true)
            webViewClient = initLoginWebViewClient(codeVerifier, resultCallback)
            webChromeClient = initChromeWebViewClient(resultCallback)
            // Page scripts reach the bridge as window.MobileAnalytics.sendAnalytics(json).
            addJavascriptInterface(JavaScriptAnalyticsInterface(activity, analyticsDelegate), "MobileAnalytics")
            // Loading starts only after both clients are installed, so the very first redirect is
            // already intercepted.
            loadUrl(url.toString())
        }
        return loginWebView
    }

    fun initLoginWebViewClient(
        codeVerifier: String,
        resultCallback: (result: LoginResult) -> Unit
    ) =
        object : WebViewClient() {
            /**
             * Listen to the redirect to pipoidc:// in [handleLoginWebViewUrlLoading]
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A null request or URL lets the WebView load the page itself.
                return request?.url?.let { requestUrl ->
                    handleLoginWebViewUrlLoading(requestUrl, clientId, codeVerifier, resultCallback)
                } ?: false
            }

            // Older platform versions call this string overload; it parses the URL and applies the
            // same handling.
            @Suppress("deprecation")
            @Deprecated("Use WebViewClient.shouldOverrideUrlLoading(WebView?, WebResourceRequest)")
            override fun shouldOverrideUrlLoading(view: WebView?, urlString: String): Boolean {
                return handleLoginWebViewUrlLoading(
                    Uri.parse(urlString),
                    clientId,
                    codeVerifier,
                    resultCallback
                )
            }

            /**
             * If connectivity is missing (i.e. the WebView fails to load because no internet),
             * we report a NoInternet failure to the result callback.
             */
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // A load error, including one for a subresource, is reported as NoInternet only
                // when the device is offline; otherwise it is ignored.
                if (!view?.context.isOnline()) {
                    resultCallback(LoginResult.Failure.NoInternet())
                }
            }
        }

    fun initChromeWebViewClient(
        resultCallback: (result: LoginResult) -> Unit
    ) =
        object : WebChromeClient() {
            /**
             * Opens the link of a new window in an external app instead of the WebView
             */
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                message: Message?
            ): Boolean {
                try {
                    // The URL comes from a hit test on the last touched element, not from message;
                    // a missing URL or no app able to open it lands in the catch and is reported
                    // as ExternalUrlException.
                    val extra = view?.hitTestResult?.extra
                    val context = view?.context
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(extra))
                    context?.startActivity(browserIntent)
                } catch (e: Exception) {
                    Log.e(
                        "PIPOIDC_MODULE",
                        """error in opening external url out of the loginWebview: $e""".trimMargin()
                    )
                    resultCallback(LoginResult.Failure.ExternalUrlException(e))
                }
                // Returning false tells the WebView that no new window was created, so the link
                // opens only in the external app.
                return false
            }

            /**
             * Formats Javascript console messages and leaves their handling to the default client
             */
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val msg =
                    consoleMessage.message() + " -- " + "From line " + consoleMessage.lineNumber() +
                            " of " + consoleMessage.sourceId()
                return super.onConsoleMessage(consoleMessage)
            }
        }

    /**
     * Handles redirects to pipoidc://callback/<clientId>: reports an authorization error
     * and exchanges a returned code for tokens.
     */
    fun handleLoginWebViewUrlLoading(
        uri: Uri,
        clientId: String,
        codeVerifier: String,
        resultCallback: (result: LoginResult) -> Unit
    ): Boolean {
        Log.d("PIPOIDC_MODULE", "Intercepted url: $uri")

        // Check for selection required error that requires native handling.
        if (uri.host == "callback" && uri.scheme == "pipoidc" && uri.path == "/$clientId" &&
            uri.getQueryParameter("error") != null
        ) {
            // The error check runs first, so a callback carrying both error and code is reported
            // as a failure and no exchange starts.
            val error = uri.getQueryParameter("error")
            Log.d("PIPOIDC_MODULE", "Identified error: $error")
            if (error == "account_selection_required") {
                resultCallback(LoginResult.Failure.NoRegistrationAllowed())
            } else {
                resultCallback(LoginResult.Failure.UnknownException("Authorization error: $error", null))
            }
            // True keeps the WebView from trying to load the custom-scheme URL.
            return true
        }

        // also catch the redirect to pipoidc://callback/<oidc_client_id>,
        // so that we can swap the OIDC code for an access token
        if (uri.host == "callback" && uri.scheme == "pipoidc" && uri.path == "/$clientId" &&
            uri.getQueryParameter("code") != null
        ) {
            val oidcCode = uri.getQueryParameter("code")
            // The exchange is a network call, so it runs on the IO dispatcher in GlobalScope; it
            // is not tied to the activity's lifetime, and resultCallback is invoked on an IO
            // thread.
            GlobalScope.launch(Dispatchers.IO) {
                // The code cannot be null here, because the surrounding condition already checked
                // it.
                oidcCode?.let {
                    // swap OIDC code for tokens
                    val codeExchangeResults = oidcService.exchangeCodeForTokens(
                        oidcCode,
                        codeVerifier,
                        CallbackUri(clientId).toString()
                    )
                    when (codeExchangeResults) {
                        is CodeExchangeResult.Success -> {
                            Log.i("PIPOIDC_MODULE", "Successfully swapped OIDC code for SU access token")
                            resultCallback(
                                LoginResult.Success(
                                    accessToken = codeExchangeResults.accessToken,
                                    userinfoToken = codeExchangeResults.userinfoToken,
                                    userinfo = codeExchangeResults.userinfo
                                )
                            )
                        }
                        is CodeExchangeResult.Failure.NetworkFailure -> {
                            // A network failure keeps its original exception so the caller can
                            // inspect the cause.
                            resultCallback(LoginResult.Failure.NetworkFailure(codeExchangeResults.exception))
                        }
                        is CodeExchangeResult.Failure.UnknownException -> {
                            // An unknown exchange failure is reported as
                            // TokenExchangeFailedException, carrying its message and cause.
                            resultCallback(
                                LoginResult.Failure.TokenExchangeFailedException(
                                    codeExchangeResults.message,
                                    codeExchangeResults.exception
                                )
                            )
                        }
                    }
                }
            }
            // True is returned right away, before the exchange finishes; the outcome arrives later
            // through resultCallback.
            return true
        }
        // Any URL that is not this client's callback with an error or a code, including a pipoidc
        // callback for a different client id or an extra path segment, is left for the WebView to
        // load.
        return false
    }
}
