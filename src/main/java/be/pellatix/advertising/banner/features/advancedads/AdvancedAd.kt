/*
 * Waits for the ad view to attach, then adds a layout-change listener whose callback hands over a
 * WebView. It reads a JSON config from a DOM element in that page and acts on it. A parsed
 * interscroller config starts an Interscroller that shares the same WebView weak reference, every
 * config that parses turns on advanced ads through techEnabler, and parse failures are only
 * logged. onDestroy undoes the attach-state, layout and lifecycle registrations.
 */
package be.pellatix.advertising.banner.features.advancedads

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.WebViewAttachToWindowListener
import be.pellatix.advertising.banner.base.warn
import be.pellatix.advertising.banner.config.AdvancedAdConfig
import be.pellatix.advertising.banner.json.AdvancedAdSerializer
import be.pellatix.advertising.banner.model.JavascriptAdvancedAds
import java.lang.ref.WeakReference
import java.util.NoSuchElementException
import kotlinx.serialization.SerializationException

class AdvancedAd(
    ad: View,
    private val lifecycle: Lifecycle,
    private val techEnabler: AdvancedAdTechnologyEnabler,
    private val interscrollerFactory: Interscroller.Factory = Interscroller.Factory,
    webViewAttachToWindowListenerFactory: WebViewAttachToWindowListener.Factory = WebViewAttachToWindowListener.Factory,
    private val advancedAdSerializer: AdvancedAdSerializer = AdvancedAdSerializer()
) : View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    /**
     * Null until the layout callback delivers a WebView. The same WeakReference object is later
     * passed to Interscroller, so clearing it in onDestroy also cuts Interscroller off from the
     * WebView.
     */
    private var webViewWeakRef: WeakReference<WebView>? = null
    private val adViewWeakRef: WeakReference<View> = WeakReference(ad)

    @SuppressLint
    private val webViewAttachToWindowListener =
        webViewAttachToWindowListenerFactory.create { webView ->
            webViewWeakRef = WeakReference(webView)
            webView.isVerticalScrollBarEnabled = false
            webView.settings.javaScriptEnabled = true

            // The script yields the element's trimmed text, or an empty string when the element is
            // missing. evaluateJavascript delivers that result JSON-encoded, with surrounding
            // quotes included.
            getWebView()?.evaluateJavascript(
                "javascript:((document.getElementById('target_advanced_creative_config') || {}).innerText || '').trim()"
            ) { jsonConfig ->

                if (jsonConfig == null || jsonConfig.length <= 6) {
                    // empty json, so no advanced ads.
                    return@evaluateJavascript
                } else {
                    // drop the surrounding quotes of the returned JS string
                    val cleanedConfig = if (jsonConfig.startsWith("\"")) {
                        // Results of six characters or fewer, such as the two-character empty
                        // string, have already returned. Here the leading quote is dropped
                        // together with the last character.
                        jsonConfig.substring(1, jsonConfig.length - 1)
                    } else {
                        jsonConfig
                    }
                    // Only escaped quotes are undone, so {\"a\":1} becomes {"a":1}; any other JSON
                    // escapes stay as they are.
                    loadConfig(cleanedConfig.replace("\\\"", "\""))
                }
            }
        }

    companion object Factory {
        fun create(
            ad: View,
            lifecycle: Lifecycle,
            techEnabler: AdvancedAdTechnologyEnabler
        ): AdvancedAd {
            return AdvancedAd(ad, lifecycle, techEnabler)
        }
    }

    init {
        getAdView()?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    private fun getAdView(): View? = adViewWeakRef.get()

    private fun getWebView(): WebView? = webViewWeakRef?.get()

    /**
     * Runs once, because it unregisters itself after adding the layout listener; a later detach
     * removes the layout listener, and a re-attach does not add it again.
     */
    override fun onViewAttachedToWindow(v: View) {
        getAdView()?.addOnLayoutChangeListener(webViewAttachToWindowListener)
        getAdView()?.removeOnAttachStateChangeListener(this)
    }

    override fun onViewDetachedFromWindow(v: View) {
        getAdView()?.removeOnLayoutChangeListener(webViewAttachToWindowListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        getAdView()?.removeOnAttachStateChangeListener(this)
        getAdView()?.removeOnLayoutChangeListener(webViewAttachToWindowListener)
        adViewWeakRef.clear()
        webViewWeakRef?.clear()
        lifecycle.removeObserver(this)
    }

    private fun loadConfig(jsonConfig: String?) {
        jsonConfig?.let {
            try {
                val advancedAds = advancedAdSerializer.parse(
                    JavascriptAdvancedAds.serializer(),
                    jsonConfig
                )

                // Only the interscroller type starts extra behavior. The Interscroller is not
                // stored here; it registers itself with the lifecycle.
                if (advancedAds is JavascriptAdvancedAds.InterscrollerAdConfig) {
                    AdvancedAdConfig.InterscrollerConfig(advancedAds.androidInterscrollerOffset).also {
                        webViewWeakRef?.let { webView ->
                            interscrollerFactory.create(it, adViewWeakRef, webView, lifecycle)
                        }
                    }
                }

                techEnabler.enableAdvancedAds()

            } catch (e: SerializationException) {
                warn("An advanced ad config is not as expected!\njson:$jsonConfig\nerror:${e.message}")
            } catch (e: NoSuchElementException) {
                warn("An advanced ad config has an incorrect type!\njson:$jsonConfig\nerror:${e.message}")
            } catch (e: Exception) {
                warn("An advanced ad config parsing failed!\njson:$jsonConfig\nerror:${e.message}")
            }
        }
    }
}
