/*
 * Handles requests from pages in a WebView to open or close a window. For a dialog request, the
 * focused link is loaded into a web view inside an alert dialog and handed back to WebView through
 * the result message. Other requests open the link with an intent from UriHandler. Closing a
 * window hides the soft keyboard before the optional onClose callback runs.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Message
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import nl.pellatix.edition.util.UriHandler
import nl.pellatix.edition.util.extensions.displayHeight
import nl.pellatix.edition.util.extensions.statusBarHeight

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.linearLayout

internal class PGWebChromeClient(
        private val context: Context,
        private val onClose: (() -> Unit)?
) : WebChromeClient() {

    override fun onCreateWindow(
            view: WebView,
            dialog: Boolean,
            userGesture: Boolean,
            resultMsg: Message): Boolean {
        // Create an empty message to send to the webview so we can get the clicked url
        val href = view.handler.obtainMessage()

        // requestFocusNodeHref fills the message's data bundle with the focused link under the key
        // url; without a url the request is declined by returning false.
        view.requestFocusNodeHref(href)
        val url = href.data.getString("url")?.let { Uri.parse(it) } ?: return false

        if (dialog) {
            val webView = buildWebDialog()?.apply {
                layoutParams =
                        LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, context.displayHeight - context.statusBarHeight)
                loadUrl(url.toString())
            }

            // Set the webview as transport object on the message
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = webView

            // Send the result
            resultMsg.sendToTarget()
        } else {
            val intent = UriHandler.getInstance(context).createCustomTagIntent(url.toString())
            context.startActivity(intent)
        }

        return true
    }


    override fun onCloseWindow(window: WebView) {
        super.onCloseWindow(window)
        val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputMethodManager.hideSoftInputFromWindow(window.rootView.windowToken, 0)

        onClose?.invoke()
    }

    private fun buildWebDialog(): PGWebViewNativeView? {
        var webView: DialogWebView? = null
        // Declared before the alert is built so the close callback can dismiss it; the lambda
        // reads the variable later, after show() has assigned it.
        var dialog: DialogInterface? = null

        dialog = context.alert {
            customView {
                linearLayout {
                    layoutParams =
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

                    webView = DialogWebView(context) {
                        dialog?.dismiss()
                    }.also {
                        addView(it)
                    }
                }
            }
        }.show()

        return webView
    }
}
