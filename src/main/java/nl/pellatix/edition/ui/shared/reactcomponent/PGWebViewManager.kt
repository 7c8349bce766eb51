/*
 * Connects a React Native component named "PGWebView" to PGWebViewNativeView. It creates views
 * that fill their parent and applies the "source", "scrollEnabled" and "css" props to them. It
 * forwards the view's ready, error and open-url callbacks to JavaScript as bubbling events. The
 * callbacks are wired in addEventEmitters, and until then the view's own no-op lambdas are used.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.webkit.CookieManager
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

class PGWebViewManager : SimpleViewManager<PGWebViewNativeView>() {
    override fun getName(): String {
        return "PGWebView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): PGWebViewNativeView {
        return PGWebViewNativeView(reactContext).also {
            it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    @ReactProp(name = "source")
    @Keep
    fun setUrl(view: PGWebViewNativeView, data: ReadableMap) {
        // The cookie is cleared on every source change, including one that ends in the error
        // branch below.
        removeSpotifyCookie();

        // If the map has both "url" and "html", only "url" is loaded. A null "url" value loads
        // nothing and raises no error.
        if (data.hasKey("url")) {
            val url = data.getString("url")
            url?.let { view.loadUrl(it) }
        } else if (data.hasKey("html")) {
            val html = data.getString("html")
            // The baseUrl is used both to resolve relative links and as the history URL of the
            // loaded HTML.
            val baseUrl = data.getString("baseUrl")
            html?.let { view.loadDataWithBaseURL(baseUrl, it, "text/html", "UTF-8", baseUrl) }
        } else {
            val exception = IllegalArgumentException("Loaded webview without providing arguments.")
            Tolbaaken.logger?.let { Tolbaaken.log(it, null, Unit, exception, TolbaakenLogLevel.Error) }
            // The view calls the lambda installed in addEventEmitters, so JavaScript receives an
            // error event instead of the view staying blank without notice.
            view.onError()
        }
    }

    @ReactProp(name = "scrollEnabled")
    @Keep
    fun setScrollable(view: PGWebViewNativeView, scrollEnabled: Boolean) {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Setting scroll for webView to: $scrollEnabled", null, TolbaakenLogLevel.Debug)
        }
        view.scrollEnabled = scrollEnabled
    }

    @ReactProp(name = "css")
    @Keep
    fun setCss(view: PGWebViewNativeView, css: String?) {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Setting css for webView to: $css", null, TolbaakenLogLevel.Debug)
        }
        view.css = css
    }

    /**
     * Each native event name maps to a bubbled registration name, and that name is the JavaScript
     * prop that receives the event. For example, the error event reaches the prop onReceiveError.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        val builder = MapBuilder.builder<String, Any>()
        builder.put(READY_EVENT_NAME, MapBuilder.of(
                "phasedRegistrationNames",
                MapBuilder.of("bubbled", "onReady")
        ))
        builder.put(ERROR_EVENT_NAME, MapBuilder.of(
                "phasedRegistrationNames",
                MapBuilder.of("bubbled", "onReceiveError")
        ))
        builder.put(OPEN_URL_EVENT_NAME, MapBuilder.of(
                "phasedRegistrationNames",
                MapBuilder.of("bubbled", "onOpenUrl")
        ))
        return builder.build()
    }

    override fun addEventEmitters(reactContext: ThemedReactContext, view: PGWebViewNativeView) {
        super.addEventEmitters(reactContext, view)

        // The view's id is its React tag, so the event is delivered to the JavaScript component
        // that owns this view.
        view.onReady = {
            val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)
            eventEmitter.receiveEvent(view.id, READY_EVENT_NAME, null)
        }

        view.onError = {
            val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)
            eventEmitter.receiveEvent(view.id, ERROR_EVENT_NAME, null)
        }

        // Of the three events, only open-url carries a payload, which is a map holding the URL
        // under the key "url".
        view.onOpenUrl = {
            val map = Arguments.createMap()
            map.putString("url", it)
            val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)
            eventEmitter.receiveEvent(view.id, OPEN_URL_EVENT_NAME, map)
        }
    }

    // Clears the is_spotified cookie for .spotify.com before each load.
    private fun removeSpotifyCookie() {
        CookieManager.getInstance().setCookie(".spotify.com", "is_spotified=")
    }
}
