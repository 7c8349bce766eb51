/*
 * Bridges analytics from page JavaScript to the app: sendAnalytics, exposed to the WebView, parses
 * a JSON string with Moshi and forwards the result to the delegate.
 */
package net.pellatix.pipoidcsdk.service

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface

import com.squareup.moshi.Moshi

class JavaScriptAnalyticsInterface(val mContext: Context, private val analyticsDelegate: AnalyticsDelegate?) {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    @JavascriptInterface
    fun sendAnalytics(analyticsData: String?) {
        try {
            if (analyticsData != null) {
                val analytics = adapter.fromJson(analyticsData)
                // JSON that is not an array is forwarded as an empty list, and parse errors are
                // logged and swallowed.
                analyticsDelegate?.onAnalyticsEvent(analytics as? List<Any?> ?: listOf())
            }
        } catch (e: Exception) {
            Log.e("PIPOIDC_MODULE", "Exception while sending analyticsData to analyticsDelegate: ${e.message}", e)
        }
    }
}
