/*
 * Keeps a WebView scrolled in step with its ad view's on-screen position. On every view-tree
 * scroll, it scrolls the WebView to the ad's screen top plus a margin from the calculator. It
 * registers as a lifecycle observer at construction and listens for scroll changes only while the
 * ad view is attached. onDestroy removes all three registrations.
 */
package be.pellatix.advertising.banner.features.advancedads

import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.config.AdvancedAdConfig
import java.lang.ref.WeakReference

class Interscroller(
    private val config: AdvancedAdConfig.InterscrollerConfig,
    private val adView: WeakReference<View>,
    private val webViewWeakRef: WeakReference<WebView>,
    private val lifecycle: Lifecycle,
    private val verticalMarginCalculator: InterscrollerVerticalMarginCalculator = DefaultInterscrollerVerticalMarginCalculator
) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener,
    DefaultLifecycleObserver {

    companion object Factory {
        fun create(
            interscrollerConfig: AdvancedAdConfig.InterscrollerConfig,
            adView: WeakReference<View>,
            webViewWeakRef: WeakReference<WebView>,
            lifecycle: Lifecycle
        ): Interscroller =
            Interscroller(interscrollerConfig, adView, webViewWeakRef, lifecycle)
    }

    /**
     * Kept so the scroll listener is removed from the same observer it was added to.
     */
    private var viewTreeObserver: ViewTreeObserver? = null

    init {
        lifecycle.addObserver(this)

        adView.get()?.also {
            it.addOnAttachStateChangeListener(this)

            // An already attached view gets no attach callback, so the setup runs directly here.
            if (it.isAttachedToWindow) {
                onViewAttachedToWindow(it)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adView.get()?.removeOnAttachStateChangeListener(this)
        viewTreeObserver?.removeOnScrollChangedListener(this)
        lifecycle.removeObserver(this)
    }

    override fun onScrollChanged() {
        val locationOnScreen = intArrayOf(-1, -1)

        adView.get()?.also { adView ->
            webViewWeakRef.get()?.let { webView ->
                adView.getLocationOnScreen(locationOnScreen)

                // The target y is the ad's screen top plus the margin, so a top of 300 and a
                // margin of 120 scroll the WebView to 420. Nothing happens if either weak
                // reference was cleared.
                webView.scrollTo(
                    0, locationOnScreen[1] + verticalMarginCalculator.getVerticalMargin(
                        adView.context,
                        webView.contentHeight,
                        config.pxOffset
                    )
                )
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = adView.get()?.viewTreeObserver

        viewTreeObserver?.addOnScrollChangedListener(this)
        // Posted to the view's message queue so an initial position is applied without waiting for
        // the first scroll.
        adView.get()?.post { this.onScrollChanged() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }
}
