/*
 * Fires a one-shot callback when an ad container scrolls within a set distance of the visible
 * screen. Attaching the view registers a scroll listener and schedules a first check. Each scroll
 * event reads the view's vertical screen position and compares the gap below the screen bottom and
 * above the top against dp thresholds converted to pixels. Once the view is near, listeners are
 * removed and onThresholdHit runs at most once. Lifecycle destruction also removes listeners and
 * drops the weak view reference.
 */
package be.pellatix.advertising.banner.features

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.util.SystemResources
import java.lang.ref.WeakReference

internal class AdViewportObserver(
    adContainerView: AdContainer,
    private val thresholdDown: Int,
    private val thresholdUp: Int,
    private val lifecycle: Lifecycle,
    private val onThresholdHit: () -> Unit,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    private val screenInfo: ScreenInfo = ScreenInfo(SystemResources()),
) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener,
    DefaultLifecycleObserver {

    /**
     * Held weakly so the observer does not keep the view alive; every access goes through
     * adContainer and tolerates null.
     */
    private val adContainerWeakRef = WeakReference(adContainerView)

    private val adContainer: AdContainer?
        get() = adContainerWeakRef.get()

    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Guards onThresholdHit against repeat calls, for example when a posted check and a scroll
     * event both see the view as near.
     */
    private var hasLoaded = false

    init {
        adContainer?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        cleanupListeners()
        adContainerWeakRef.clear()
        lifecycle.removeObserver(this)
    }

    override fun onScrollChanged() {
        adContainer?.let { adContainerView ->
            if (isNearToViewPort(adContainerView)) {
                cleanupListeners()
                if (!hasLoaded) {
                    hasLoaded = true
                    onThresholdHit()
                }
            }
        }
    }

    private fun isNearToViewPort(adContainerView: View): Boolean {
        val y = screenInfo.getYLocationOnScreen(adContainerView)
        if (isUnlikelyLocation(y)) {
            return false
        }

        val context: Context = adContainerView.context!!
        val thresholdDownInPx = dpPixelConverter.dpToPx(context, thresholdDown)
        val thresholdUpInPx = dpPixelConverter.dpToPx(context, thresholdUp)

        val isBelow =
            getDistanceOfViewBelowTheViewPort(y) < thresholdDownInPx
        // Example: screen height 2000 px, y 2100, thresholdDown converted to 200 px. The distance
        // below is 100, under the threshold, so isBelow holds. isAbove is -2100 minus the view
        // height, which is negative and below any non-negative threshold, so the view counts as
        // near.
        val isAbove = getDistanceOfViewAboveTheViewPort(y, adContainerView) < thresholdUpInPx
        return isBelow && isAbove
    }

    private fun getDistanceOfViewBelowTheViewPort(y: Int): Int = y - screenInfo.screenHeight

    private fun getDistanceOfViewAboveTheViewPort(y: Int, adContainerView: View): Int =
        -y - adContainerView.height

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = adContainer?.viewTreeObserver
        viewTreeObserver?.addOnScrollChangedListener(this)
        // Posted so a view that is already near the viewport triggers without waiting for a
        // scroll.
        adContainer?.post {
            onScrollChanged()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Only the scroll listener is removed; the attach listener stays, so re-attaching
        // registers scrolling again.
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    private fun cleanupListeners() {
        adContainer?.removeOnAttachStateChangeListener(this)
        viewTreeObserver?.removeOnScrollChangedListener(this)
    }

    // A y position of exactly 0 is not trusted as a real on-screen location.
    private fun isUnlikelyLocation(y: Int): Boolean = y == 0

    companion object Factory {

        fun create(
            adContainerView: AdContainer,
            thresholdDown: Int,
            thresholdUp: Int,
            lifecycle: Lifecycle,
            onThresholdHit: () -> Unit,
        ) = AdViewportObserver(
            adContainerView,
            thresholdDown,
            thresholdUp,
            lifecycle,
            onThresholdHit,
        )
    }
}
