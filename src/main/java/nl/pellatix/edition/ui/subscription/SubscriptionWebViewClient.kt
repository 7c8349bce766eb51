/*
 * Watches a WebView's page loads and turns them into Callback events. Any URL starting with the
 * redirect prefix is intercepted and reported as a redirect. A main-frame load error, or a page
 * that does not finish within the timeout, is reported as a TimeoutException carrying the
 * connection error message. Each page start posts a timeout on the main-thread Handler and each
 * page finish cancels it, while load errors clear success so that the next onPageFinished reports
 * them.
 */
package nl.pellatix.edition.ui.subscription

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.q42.tolbaaken.TolbaakenLogger
import java.util.concurrent.TimeoutException
import nl.pellatix.edition.R

class SubscriptionWebViewClient private constructor(
    private val timeoutInMs: Long,
    private val redirectUrl: String,
    private val connectionErrorMessage: String,
) : WebViewClient() {

    /**
     * While null, redirect URLs are still blocked from loading but nothing is reported.
     */
    private var callback: Callback? = null
    /**
     * Cleared by loadingFailed; read and reset in onPageFinished to decide whether to report an error.
     */
    private var success: Boolean = true
    /**
     * Bound to the main looper, so the timeout runnable runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: TimeoutRunnable = TimeoutRunnable()

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    /**
     * Returning true stops the WebView from loading the redirect URL; other URLs get the default
     * handling.
     */
    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean =
        if (urlStartsWithRedirect(url)) {
            runCallback(url)
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }

    private fun runCallback(url: String): Boolean {
        callback?.handleRedirectUrl(url)
        return true
    }

    /**
     * Does the same redirect check as the String overload, reading the URL from the request.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return if (urlStartsWithRedirect(url)) {
            callback?.handleRedirectUrl(url)
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Removing the timeout first keeps a single deadline pending, e.g. starts at 0 ms and 4000
        // ms leave one timeout due at 14000 ms.
        removeTimeoutRunnable()
        addTimeoutRunnable()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        removeTimeoutRunnable()
        // A failure recorded by loadingFailed is reported once here, and the flag is reset so the
        // next load starts clean.
        if (!success) {
            success = true
            notifyError()
        }
    }

    @Deprecated("Use the variation where 'request' and 'error' are passed instead.")
    @Suppress("OverridingDeprecatedMember")
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        logErrorIfNeeded(errorCode, description, failingUrl)
        // This variant has no frame information, so every error it receives fails the load.
        loadingFailed(view)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError,
    ) {
        val errorCode = error.errorCode
        val description = error.description?.toString()
        // With a null request this produces the text "null", which then appears in the log
        // message.
        val webResourceErrorUrl = request?.url.toString()
        logErrorIfNeeded(errorCode, description, webResourceErrorUrl)
        // Errors on subresources are only logged and do not fail the page.
        if (request == null || request.isForMainFrame) {
            loadingFailed(view)
        }
    }

    private fun logErrorIfNeeded(
        errorCode: Int,
        description: String?,
        webResourceErrorUrl: String?
    ) {
        // Connect and host-lookup errors are skipped; any other code is logged at Warn level, but
        // only if a Tolbaaken logger is set.
        if (CONNECTION_ERRORS.contains(errorCode).not()) {
            val exception =
                WebResourceException("Error loading: $webResourceErrorUrl WebViewClient errorcode:$errorCode descr: $description")
            val logger: TolbaakenLogger? = Tolbaaken.logger
            if (logger != null) {
                Tolbaaken.log(logger, null, Unit, exception, TolbaakenLogLevel.Warn)
            }
        }
    }

    private fun loadingFailed(view: WebView?) {
        // Replaces the failed page with a blank one, whose finish reaches onPageFinished with
        // success cleared.
        view?.loadUrl("about:blank")
        success = false
    }

    /**
     * Plain prefix match, so the redirect URL with anything appended, such as a query string, also
     * matches.
     */
    private fun urlStartsWithRedirect(url: String): Boolean = url.startsWith(redirectUrl)

    /**
     * Timeouts and load errors both reach the callback as a TimeoutException with the same
     * message.
     */
    private fun notifyError() = callback?.handleError(
        TimeoutException(connectionErrorMessage)
    )

    private fun addTimeoutRunnable() {
        handler.postDelayed(timeoutRunnable, timeoutInMs)
    }

    private fun removeTimeoutRunnable() {
        handler.removeCallbacks(timeoutRunnable)
    }

    interface Callback {
        fun handleRedirectUrl(url: String)
        fun handleError(t: Throwable)
    }

    /**
     * The same instance is always posted, so removeCallbacks can cancel it.
     */
    private inner class TimeoutRunnable : Runnable {
        override fun run() {
            notifyError()
        }
    }

    companion object {
        private val CONNECTION_ERRORS: IntArray = intArrayOf(
            ERROR_CONNECT,
            ERROR_HOST_LOOKUP
        )

        /**
         * 10 * 1000L gives a timeout of 10000 ms, or 10 seconds.
         */
        fun createInstance(context: Context): SubscriptionWebViewClient =
            SubscriptionWebViewClient(
                timeoutInMs = 10 * 1000L,
                redirectUrl = context.resources.getString(R.string.subscription_sdk_redirect_url),
                connectionErrorMessage = context.resources.getString(R.string.subscription_sdk_generic_error_message)
            )
    }
}
