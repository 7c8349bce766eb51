/*
 * Wraps another AdResponseListener, forwarding every response to it unchanged. When an AdLoaded
 * event arrives, it also queues a block on the ad view that reports an AdChangedSize: the view's
 * measured width converted to dp, with a fixed height of 250. The view is held only through a weak
 * reference, and destroy clears it, so later loads no longer produce size events.
 */
package be.pellatix.advertising.banner.outbrain

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.view.Ad
import java.lang.ref.WeakReference

/**
 * Contains all additional logic required to adjust the size of the ad
 */
class ReactAdResponseListener
constructor(
    adView: Ad,
    private val baseAdResponseListener: AdResponseListener,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter
) : AdResponseListener {
    // A weak reference lets the view be collected while this listener is still registered; once it
    // is gone, AdLoaded is only forwarded.
    private val adViewWeakRef = WeakReference(adView)
    private val adView: Ad?
        get() = adViewWeakRef.get()

    override fun onAdResponse(adResponse: AdResponse) {
        if (adResponse is AdResponse.Event.AdLoaded) {
            // Reads the weak reference once, so the null check and the posted block use the same
            // view.
            val adView = adView
            adView?.apply {
                post {
                    val screenWidth = measuredWidth
                    val screenWidthInDp = dpPixelConverter.pxToDp(context, screenWidth)
                    baseAdResponseListener.onAdResponse(
                        // ad view height is fixed at 250
                        AdResponse.Event.AdChangedSize(screenWidthInDp, 250)
                    )
                }
            }
        }
        // Runs for every response, AdLoaded included, and before the queued size event.
        baseAdResponseListener.onAdResponse(adResponse)
    }

    // AdResponseListener has no destroy any more; only the view reference is dropped.
    fun destroy() {
        adViewWeakRef.clear()
    }

    companion object Factory {
        fun create(
            adView: Ad,
            baseAdResponseListener: AdResponseListener
        ): ReactAdResponseListener {
            return ReactAdResponseListener(adView, baseAdResponseListener)
        }
    }
}
