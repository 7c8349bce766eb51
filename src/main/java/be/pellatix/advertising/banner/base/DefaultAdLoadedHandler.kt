/*
 * Sets an ad view's visibility once a load result arrives and reports the outcome to an optional
 * listener. A reported size of exactly 1x1 dp counts as a brand-safety failure rather than a real
 * ad.
 */
package be.pellatix.advertising.banner.base

import android.view.View

class DefaultAdLoadedHandler(
    private val shouldCollapseOnFailure: Boolean
) : AdLoadedHandler {
    override fun handleAdLoaded(
        adView: View,
        listener: AdResponseListener?,
        widthDp: Int,
        heightDp: Int
    ) {
        val available = !(widthDp == 1 && heightDp == 1)
        if (available) {
            adView.visibility = View.VISIBLE
            listener?.onAdResponse(AdResponse.Event.AdChangedSize(widthDp, heightDp))
        } else {
            // A 1x1 ad is treated as a brand safety failure
            adView.visibility = if (shouldCollapseOnFailure) View.GONE else View.INVISIBLE
            listener?.onAdResponse(AdResponse.Failure.BrandSafety)
        }
    }

    override fun handleAdFailedToLoad(adView: View) {
        // Without collapsing, a failed load leaves the view's visibility as it was.
        if (shouldCollapseOnFailure) {
            adView.visibility = View.GONE
        }
    }
}
