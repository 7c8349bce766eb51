/*
 * Exposes ArticleDetailWebViewNativeView to React Native as the component "PGArticleWebView".
 * Props arrive through the @ReactProp setters, which either load a URL or an HTML string, or
 * toggle scrolling. addEventEmitters connects the view's ready, error and open-URL callbacks to JS
 * events, and getExportedCustomBubblingEventTypeConstants declares which JS prop receives each
 * event.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.view.ViewGroup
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

class ArticleDetailWebViewManager : SimpleViewManager<ArticleDetailWebViewNativeView>() {
    override fun getName(): String = "PGArticleWebView"

    override fun createViewInstance(reactContext: ThemedReactContext): ArticleDetailWebViewNativeView {
        // Passes null for onClose, so views created here have no close handler of their own.
        val nativeView = ArticleDetailWebViewNativeView(reactContext, null)
        nativeView.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )

        return nativeView
    }

    @ReactProp(name = "source")
    @Keep // do not remove! this is called from React Native using reflection!
    fun setUrl(view: ArticleDetailWebViewNativeView, data: ReadableMap) {
        // Runs before every branch below, so the cookie is cleared even when no source is given
        // and the error path is taken.
        removeSpotifyCookie()

        // A "url" key takes precedence over "html". If "url" is present but its value is null, the
        // let block is skipped, so nothing loads and no error is raised.
        when {
            data.hasKey("url") -> data.getString("url")?.let {
                view.loadUrl(it)
            }
            data.hasKey("html") -> {
                val html = data.getString("html")
                val baseUrl = data.getString("baseUrl")
                html?.let {
                    // The base URL also serves as the history URL. This path calls
                    // loadDataWithBaseURL directly, so it does not go through the view's loadUrl
                    // override.
                    view.loadDataWithBaseURL(baseUrl, it, "text/html", "UTF-8", baseUrl)
                }
            }
            else -> {
                val error = IllegalArgumentException("Loaded webview without providing arguments.")
                Tolbaaken.logger?.let {
                    Tolbaaken.log(it, null, Unit, error, TolbaakenLogLevel.Error)
                }
                // Invokes the onError lambda installed in addEventEmitters, so JS receives a
                // receiveError event.
                view.onError()
            }
        }
    }

    @ReactProp(name = "scrollEnabled")
    @Keep // do not remove! this is called from React Native using reflection!
    fun setScrollable(view: ArticleDetailWebViewNativeView, scrollEnabled: Boolean) {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "Setting scroll for webView to: $scrollEnabled", null, TolbaakenLogLevel.Debug)
        }
        view.scrollEnabled = scrollEnabled
    }

    /**
     * Maps each native event name to the JS prop that receives it; for example, an "openUrl" event
     * sent natively reaches the component's onOpenUrl handler. These names must match the ones
     * addEventEmitters dispatches.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> =
            MapBuilder.builder<String, Any>()
                    .put(READY_EVENT_NAME,
                            MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onReady")))
                    .put(ERROR_EVENT_NAME,
                            MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onReceiveError")))
                    .put(OPEN_URL_EVENT_NAME,
                            MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onOpenUrl")))
                    .build()

    override fun addEventEmitters(reactContext: ThemedReactContext, view: ArticleDetailWebViewNativeView) {
        super.addEventEmitters(reactContext, view)
        view.onReady = {
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id, READY_EVENT_NAME, null)
        }
        view.onError = {
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id, ERROR_EVENT_NAME, null)
        }
        // Only this event carries a payload: a map with the single key "url".
        view.onOpenUrl = { url: String ->
            val event = Arguments.createMap()
            event.putString("url", url)
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(view.id, OPEN_URL_EVENT_NAME, event)
        }
    }

    private fun removeSpotifyCookie() {
        val cookieManager = CookieManager.getInstance()
        // Overwrites the is_spotified cookie for the .spotify.com domain with an empty value.
        cookieManager.setCookie(".spotify.com", "is_spotified=")
    }
}

/**
 * These names are used both in the exported constants and in the emitters, so renaming one side
 * without the other breaks the mapping to the JS prop.
 */
val ERROR_EVENT_NAME = "receiveError"
val OPEN_URL_EVENT_NAME = "openUrl"
val READY_EVENT_NAME = "ready"
