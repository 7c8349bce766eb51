/*
 * Live variant that plays slide animations whenever it finishes, including from the toolbar's
 * navigation button.
 */
package nl.pellatix.edition.ui.paywall

class LiveFullScreenPayWallActivity : FullScreenPayWallActivity() {
    override fun finish() {
        super.finish()

        overridePendingTransition(be.pellatix.android.news.mobilevk.R.anim.slide_up, be.pellatix.android.news.mobilevk.R.anim.slide_out_to_right)
    }
}
