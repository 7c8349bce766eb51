/*
 * Wraps an OptOutBridgeWebView inflated from a layout and keeps it told whether the ad can be
 * seen. Layout and visibility callbacks and a finished ad load all refresh one shared
 * VisibilityStatus under a lock, then push two flags to the web view. Configuring or loading
 * resets that status first; listeners are added on attach and removed on detach, and ad calls such
 * as custom params pass straight through.
 */
package nl.selsaren.optoutadvertising.sdk

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.jvm.JvmOverloads
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView

/**
 * An [AdView] based on FrameLayout that loads the ad and forwards it to the [OptOutBridgeWebView]
 */
class OptOutAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AdView {
    /**
     * Lazy so the lookup runs only after init has inflated the layout; the !! throws if that
     * layout has no view with this id.
     */
    private val wrappedAdView: OptOutBridgeWebView by lazy {
        findViewById<OptOutBridgeWebView>(R.id.opt_out_bridge_web_view)!!
    }

    /**
     * Read once at construction from a lateinit property, so OptOutAdvertising.initialize must run
     * before any OptOutAdView is created or this throws.
     */
    private val lazyloadOffset = OptOutAdvertising.lazyloadOffset

    /**
     * Every write to visibilityStatus in this class happens while holding this lock.
     */
    private val adViewLock = Any()
    private var visibilityStatus: VisibilityStatus = VisibilityStatus(false, false, false)

    /**
     * Re-checks after any layout pass in this view's tree, not only ones that change this view.
     */
    private val onGlobalChangeListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkVisibility()
    }

    private val onLayoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            checkVisibility()
        }

    override var parentAdView: OptOutAdView? = this

    init {
        LayoutInflater.from(context).inflate(R.layout.opt_out_ad_view, this, true)
    }

    /**
     * Clears all flags so a newly configured or loaded ad starts as not viewable until
     * checkVisibility runs again.
     */
    fun resetObjectVars() {
        synchronized(adViewLock) {
            visibilityStatus = VisibilityStatus(false, false, false)
        }
    }

    override fun configure(adSlot: AdSlot) {
        resetObjectVars()
        wrappedAdView.configure(adSlot)
        wrappedAdView.parentAdView = this
    }

    override fun configure(adSlot: AdSlot, maxSize: Size) {
        resetObjectVars()
        wrappedAdView.configure(adSlot, maxSize)
        wrappedAdView.parentAdView = this
    }

    /**
     * Recomputes on-screen and window-active, then the lazy load flag, and pushes the result to
     * the web view, all inside the lock.
     */
    fun checkVisibility() {
        val visibleRect = Rect()
        synchronized(adViewLock) {
            visibilityStatus = visibilityStatus.copy(
                isOnScreen = getGlobalVisibleRect(visibleRect),
                isWindowActive = isWindowActive()
            )

            // When off screen, check whether the view lies within the screen extended by the lazy load offset
            if (lazyloadOffset != 0 && !visibilityStatus.isOnScreen) {
                val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = wm.defaultDisplay
                val metrics = DisplayMetrics()
                display.getMetrics(metrics)
                val deviceWidth = metrics.widthPixels
                val deviceHeight = metrics.heightPixels
                val viewLocation = IntArray(2)
                getLocationOnScreen(viewLocation)

                val adViewRect = Rect(
                    viewLocation[0],
                    viewLocation[1],
                    viewLocation[0] + width,
                    viewLocation[1] + height
                )
                // The screen is stretched by the offset above and below only. Example: offset 200
                // on a 1080x2400 screen gives (0, -200, 1080, 2600), so an ad 250 high at y 2500
                // still counts as within bounds.
                val screenRect = Rect(0,
                    0 - lazyloadOffset.toInt(),
                    deviceWidth,
                    deviceHeight + lazyloadOffset.toInt())

                val adIsOnScreen = Rect.intersects(screenRect, adViewRect)
                visibilityStatus = visibilityStatus.copy(isWithinLazyloadBounds = adIsOnScreen)
            } else {
                // With no offset, or when already on screen, the lazy load flag just mirrors the
                // on-screen flag.
                visibilityStatus = visibilityStatus.copy(isWithinLazyloadBounds = visibilityStatus.isOnScreen)
            }
            updateIsAdViewable()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupVisibilityListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearVisibilityListeners()
    }

    /**
     * Removing before adding keeps a listener from being registered twice if this runs more than
     * once; the observer is only touched while alive.
     */
    fun setupVisibilityListeners() {
        val viewTreeObserver = this.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalChangeListener)
            viewTreeObserver.addOnGlobalLayoutListener(onGlobalChangeListener)
        }
        removeOnLayoutChangeListener(onLayoutChangeListener)
        addOnLayoutChangeListener(onLayoutChangeListener)
    }

    fun clearVisibilityListeners() {
        val viewTreeObserver = this.viewTreeObserver
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalChangeListener)
        }
        removeOnLayoutChangeListener(onLayoutChangeListener)
    }

    /**
     * Only the window-active flag changes here; the on-screen flags keep their last values until
     * the next layout check.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        synchronized(adViewLock) {
            visibilityStatus =
                visibilityStatus.copy(
                    isWindowActive = visibility == VISIBLE && windowVisibility == VISIBLE
                )
            updateIsAdViewable()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        synchronized(adViewLock) {
            visibilityStatus =
                visibilityStatus.copy(isWindowActive = visibility == VISIBLE && this.visibility == VISIBLE)
            updateIsAdViewable()
        }
    }

    /**
     * Sends active and on screen, then active and within the lazy load zone; every shown caller
     * holds adViewLock while this reads visibilityStatus.
     */
    fun updateIsAdViewable() {
        wrappedAdView.updateViewability(
            visibilityStatus.isWindowActive && visibilityStatus.isOnScreen,
            visibilityStatus.isWindowActive && visibilityStatus.isWithinLazyloadBounds
        )
    }

    fun isWindowActive() =
        this.visibility == VISIBLE && windowVisibility == VISIBLE

    override fun loadAd(adResultHandler: AdResultHandler?) {
        resetObjectVars()
        wrappedAdView.loadAd(object : AdResultHandler {
            override fun onSuccess(adResponse: AdResponse) {
                adResultHandler?.onSuccess(adResponse)
                // Runs after the caller's success callback so the freshly loaded ad receives the
                // current viewability at once; a failure does not re-check.
                checkVisibility()
            }
            override fun onFailure(exception: Throwable) {
                adResultHandler?.onFailure(exception)
            }
        })
    }

    override fun addCustomParam(key: String, value: String) {
        wrappedAdView.addCustomParam(key, value)
    }

    override fun removeCustomParam(key: String) {
        wrappedAdView.removeCustomParam(key)
    }

    override fun setOnHeightChangedListener(listener: ((Int) -> Unit)?) {
        wrappedAdView.setOnHeightChangedListener(listener)
    }
}
