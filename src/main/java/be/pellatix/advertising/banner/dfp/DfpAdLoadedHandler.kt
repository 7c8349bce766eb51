package be.pellatix.advertising.banner.dfp

import android.view.View
import android.widget.RelativeLayout
import be.pellatix.advertising.banner.base.AdLoadedHandler
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultAdLoadedHandler

/**
 * DfpAdLoadedHandler
 * The role of this handler is to ensure that the
 * DFP ads are displayed correctly. On ad is loaded, it sets
 * the layoutParams of the ad view to match the parent's width
 * and wrap its content in height.
 */
class DfpAdLoadedHandler(
    shouldCollapse: Boolean,
    private val defaultAdLoadedHandlerDelegate: DefaultAdLoadedHandler = DefaultAdLoadedHandler(
        shouldCollapse
    )
) : AdLoadedHandler {

    /**
     * Layout params are replaced before delegating, so the delegate sees a full-width,
     * content-height view. Any params set earlier are discarded.
     */
    override fun handleAdLoaded(adView: View, listener: AdResponseListener?, width: Int, height: Int) {
        adView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        defaultAdLoadedHandlerDelegate.handleAdLoaded(adView, listener, width, height)
    }

    /**
     * Failure handling adds nothing here and goes straight to the default handler.
     */
    override fun handleAdFailedToLoad(adView: View) =
        defaultAdLoadedHandlerDelegate.handleAdFailedToLoad(adView)
}
