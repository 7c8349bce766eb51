/*
 * Sets a loaded banner's visibility from its creative size and reports the outcome, with
 * shouldCollapseOnFailure choosing whether a hidden view gives up its layout space (GONE) or keeps
 * it (INVISIBLE).
 */
package be.pellatix.advertising.banner.xandr

import android.view.View

import be.pellatix.advertising.banner.base.AdLoadedHandler
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener

class XandrAdLoadedHandler(private val shouldCollapseOnFailure: Boolean) :
    AdLoadedHandler {
    override fun handleAdLoaded(
        adView: View,
        listener: AdResponseListener?,
        creativeWidth: Int,
        creativeHeight: Int
    ) {
        // A 1x1 creative counts as a brand safety failure: 1x1 hides the view and reports
        // BrandSafety, while 300x250 shows it and reports AdChangedSize(300, 250).
        if (creativeWidth == 1 && creativeHeight == 1) {
            adView.visibility = if (shouldCollapseOnFailure) View.GONE else View.INVISIBLE
            listener?.onAdResponse(AdResponse.Failure.BrandSafety)
        } else {
            adView.visibility = View.VISIBLE
            listener?.onAdResponse(AdResponse.Event.AdChangedSize(creativeWidth, creativeHeight))
        }
    }

    /**
     * Without the flag the view's visibility is left as it was.
     */
    override fun handleAdFailedToLoad(adView: View) {
        if (shouldCollapseOnFailure) {
            adView.visibility = View.GONE
        }
    }
}
