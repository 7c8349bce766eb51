/*
 * Live variant of the paywall, injected by Hilt, which plays a slide-up and slide-out-to-right
 * transition each time it finishes.
 */
package nl.pellatix.edition.ui.marketingposition.activity

import be.pellatix.android.news.mobilevk.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(MarketingPositionPayWallActivity::class)
class MarketingPositionPayWallLiveActivity : Hilt_MarketingPositionPayWallLiveActivity() {
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_up, R.anim.slide_out_to_right)
    }
}
