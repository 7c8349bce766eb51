/*
 * Handles a WebView's requests to open and close extra windows. On an open request it reads the
 * href of the focused link. With no href it falls back to the page's current url, opened through
 * an ACTION_VIEW intent, or shows a toast when that url is also null. With an href it either hosts
 * a new ArticleDetailWebViewNativeView in an alert dialog and passes it back through the
 * WebViewTransport, or starts the intent built by UriHandler. Closing a window hides the soft
 * keyboard and then runs the optional onClose callback.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import android.widget.Toast.LENGTH_LONG

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.util.UriHandler
import nl.pellatix.edition.util.extensions.getDisplayHeight
import nl.pellatix.common.extensions.getStatusBarHeight

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.linearLayout

internal class PgArticleWebChromeClient(private val context: Context,
                                          private val onClose: (() -> Unit)?) : WebChromeClient() {

    override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
        // Ask the WebView for the href of the focused link; it is delivered in the message data
        val newWebView = view.handler.obtainMessage()
        view.requestFocusNodeHref(newWebView)

        // A missing "url" entry gives null, which sends control to the fallback path instead of
        // openUrl.
        val url = newWebView.data.getString("url")

        // The Boolean goes back to WebView: true means the window request was handled, false means
        // no window was made.
        return if (url == null) {
            handleFallbackUrl(view.url, view)
        } else {
            openUrl(url, dialog, resultMsg)
        }
    }

    private fun openUrl(urlString: String?, dialog: Boolean, resultMsg: Message): Boolean {
        // A null url skips everything and returns false.
        urlString?.let {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "opening url for webview: $urlString  as dialog $dialog", null,
                        TolbaakenLogLevel.Info)
            }

            if (dialog) {
                val webViewDialog = buildWebDialog()
                // For example, a 1920 px display with a 63 px status bar gives the dialog's
                // WebView a height of 1857 px.
                webViewDialog?.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT,
                        context.getDisplayHeight() - context.getStatusBarHeight())
                webViewDialog?.loadUrl(urlString)
                (resultMsg.obj as WebView.WebViewTransport).webView = webViewDialog
                resultMsg.sendToTarget()
            } else {
                // In this branch resultMsg is never sent, but true is still returned.
                UriHandler.getInstance(context).createCustomTagIntent(urlString).run {
                    context.startActivity(this)
                }
            }
            return true
        }
        return false
    }

    private fun handleFallbackUrl(urlFallbackString: String?, view: WebView): Boolean {

        return if (urlFallbackString == null) {
            Toast.makeText(view.context,
                    R.string.ArticleDetail_webview_loadfail_message,
                    LENGTH_LONG).show()
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Webview Url is null, can not open webview click.", null,
                        TolbaakenLogLevel.Error)
            }
            false
        } else {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Try opening fallback url for webview: $urlFallbackString", null,
                        TolbaakenLogLevel.Info)
            }
            // The fallback opens the page's current url rather than the clicked link.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlFallbackString)
            }
            context.startActivity(intent)
            true
        }
    }

    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        val inputMethodManager = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before onClose runs, using the closing window's root token.
        inputMethodManager.hideSoftInputFromWindow(window.rootView.windowToken, 0)
        onClose?.invoke()
    }

    private fun buildWebDialog(): ArticleDetailWebViewNativeView? {
        var webView: ArticleDetailWebViewNativeView? = null
        var dialog: DialogInterface? = null

        // dialog is declared before this assignment so that the close lambda below can capture it.
        // Until show() returns, it is still null.
        dialog = context.alert {
            customView {
                linearLayout {
                    layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                    // The view's close callback dismisses the hosting dialog. Any call made before
                    // dialog is assigned does nothing because of the safe call.
                    webView = ArticleDetailWebViewNativeView(context, { dialog?.dismiss() }).also { addView(it) }
                }
            }
        }.show()
        // Returns null if the customView block never ran.
        return webView
    }
}
