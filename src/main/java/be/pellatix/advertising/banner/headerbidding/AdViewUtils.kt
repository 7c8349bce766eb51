/*
 * Forwards creative-size lookup for an ad view to the Prebid addendum utility, passing the
 * listener through unchanged.
 */
package be.pellatix.advertising.banner.headerbidding

import android.view.View
import org.prebid.mobile.addendum.AdViewUtils.PbFindSizeListener

class AdViewUtils {
    fun findPrebidCreativeSize(
        adView: View?,
        pbFindSizeListener: PbFindSizeListener
    ) = org.prebid.mobile.addendum.AdViewUtils.findPrebidCreativeSize(adView, pbFindSizeListener)
}
