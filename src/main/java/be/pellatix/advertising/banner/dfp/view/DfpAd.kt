/*
 * Wraps an Ad Manager banner view in a layout that pauses, resumes and destroys it as the view is
 * attached to or detached from a window and as the given lifecycle changes. The constructor adds
 * the ad view as a full-width child and registers the layout as a lifecycle observer. It then
 * installs an ad listener from the factory, passing the same weak reference the layout uses. From
 * then on every call reaches the ad view through that reference and is skipped once it is empty.
 * onDestroy tears everything down and unregisters, so no later lifecycle callbacks arrive.
 */
package be.pellatix.advertising.banner.dfp.view

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.dfp.AdListener
import be.pellatix.advertising.banner.dfp.DfpAdListener
import be.pellatix.advertising.banner.dfp.DfpAdLoadedHandler

import com.google.android.gms.ads.admanager.AdManagerAdView

import java.lang.ref.WeakReference

@SuppressLint("ViewConstructor")
class DfpAd(
    adManagerAdView: AdManagerAdView,
    private val lifecycle: Lifecycle,
    listener: AdResponseListener,
    dfpAdLoadedHandler: DfpAdLoadedHandler,
    tracker: PerformanceTracker?,
    adUnitId: String?,
    dfpAdListenerFactory: DfpAdListener.Factory = DfpAdListener.Factory,
    adListenerFactory: AdListener.Factory = AdListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(adManagerAdView.context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * The listener gets this same reference, so once onDestroy clears it, both the layout and the
     * listener see null.
     */
    private val adManagerAdViewWeakRef = WeakReference(adManagerAdView)

    init {
        adManagerAdView.contentDescription = "Ad View"
        contentDescription = "DfpAd"

        // Full width, zero height
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            0
        )
        gravity = Gravity.CENTER_VERTICAL
        adManagerAdView.layoutParams = params
        addView(adManagerAdView)
        // An observer added late is brought up to the lifecycle's current state, so onResume may
        // run here, before the ad listener below is set.
        lifecycle.addObserver(this)

        adManagerAdView.adListener = dfpAdListenerFactory.create(
            adManagerAdViewWeakRef,
            dfpAdLoadedHandler,
            listener,
            adListenerFactory,
            tracker,
            adUnitId
        )
    }

    /**
     * Null after onDestroy clears the reference, which is why every call site uses a safe call.
     */
    private val adView: AdManagerAdView?
        get() = adManagerAdViewWeakRef.get()


    /**
     * Attach and lifecycle resume both call resume, so the ad view may receive it twice in a row;
     * pause on detach works the same way.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        log("DFP Ad attached")
        adView?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        log("DFP Ad detached")
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        log("DFP Ad resumed")
        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        log("DFP Ad paused")
        adView?.pause()
    }

    /**
     * Destroy runs while the reference is still live. removeAllViews then drops the layout's own
     * strong hold on the child.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        log("DFP Ad Destroyed")
        adView?.destroy()
        adManagerAdViewWeakRef.clear()
        removeAllViews()
        lifecycle.removeObserver(this)
    }
}
