/*
 * Defers an ad load until its container comes within a set distance below the visible screen, then
 * fires the callback once. Scroll listening follows window attachment: each attach registers for
 * view-tree scroll events and checks the position at once, and each detach unregisters. On the
 * lifecycle's destroy event all listeners are removed and the weak reference is cleared.
 */
package be.pellatix.advertising.banner

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.view.AdContainer
import java.lang.ref.WeakReference

class AdLazyLoader(
    adContainerView: AdContainer,
    private val lazyLoadingThreshold: Int,
    private val lifecycle: Lifecycle,
    private val onLazyLoaded: () -> Unit,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
) :
    ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener,
    LifecycleObserver {

    /**
     * Held weakly so that this listener, which the view and lifecycle keep registered, does not
     * keep the container alive. Every access through the getter may return null.
     */
    private val adContainerWeakRef = WeakReference(adContainerView)
    private val adContainer
        get() = adContainerWeakRef.get()

    /**
     * Guards onLazyLoaded so it runs at most once, even if both a scroll check and an attach check
     * pass.
     */
    private var hasLoaded = false

    init {
        adContainer?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Suppress("unused")
    fun onDestroyed() {
        adContainer
            ?.viewTreeObserver
            ?.removeOnScrollChangedListener(this)
        adContainer?.removeOnAttachStateChangeListener(this)

        // After clearing, the getter always returns null, so any later callback does nothing.
        adContainerWeakRef.clear()
        lifecycle.removeObserver(this)
    }

    override fun onScrollChanged() {
        adContainer?.let { adContainerView ->
            val location = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
            adContainerView.getLocationOnScreen(location)

            val metrics = DisplayMetrics()
            val context: Context = adContainerView.context
            val windowManager: WindowManager = (context as Activity).windowManager
            windowManager.defaultDisplay.getMetrics(metrics)

            // Compares the distance from the screen bottom to the container's top, in pixels, with
            // the threshold converted from dp. With a screen height of 2000, a top at 2300 and a
            // threshold of 400px, the distance is 300 < 400, so loading starts. A top at 2500
            // gives 500, so it waits. A container already on screen gives a negative value and
            // always passes.
            if (location[1] - metrics.heightPixels <
                dpPixelConverter.dpToPx(context, lazyLoadingThreshold)
            ) {
                // Both listeners are removed once this triggers, so later scrolls and re-attaches
                // make no further checks.
                adContainerView.viewTreeObserver.removeOnScrollChangedListener(this)
                adContainerView.removeOnAttachStateChangeListener(this)
                if (!hasLoaded) {
                    hasLoaded = true
                    onLazyLoaded()
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        adContainer?.viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        // Every attach before the ad has loaded registers for scrolling again.
        adContainer?.viewTreeObserver?.addOnScrollChangedListener(this)
        // Checks right away so that a container attached already within range loads without
        // waiting for a scroll.
        onScrollChanged()
    }

    companion object Factory {
        @SuppressWarnings("LawOfDemeter")
        fun create(
            adContainerView: AdContainer,
            lazyLoadingThreshold: Int,
            lifecycle: Lifecycle,
            onLazyLoaded: () -> Unit
        ) = AdLazyLoader(
            adContainerView,
            lazyLoadingThreshold,
            lifecycle,
            onLazyLoaded
        )
    }

}
