// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served at the versions tried). Called
// members only. A plain stand-in: no bid server is asked; every demand fetch answers NO_BIDS.
package org.prebid.mobile.addendum

import android.view.View

object AdViewUtils {
    interface PbFindSizeListener {
        fun success(width: Int, height: Int)
        fun failure(error: String)
    }

    /** No Prebid creative is ever served here, so its size is never found. */
    @JvmStatic
    fun findPrebidCreativeSize(adView: View?, listener: PbFindSizeListener) {
        listener.failure("No Prebid creative in the ad view")
    }
}
