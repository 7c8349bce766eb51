package be.pellatix.advertising.banner.base

import android.view.View

/**
 * Shows or hides a loaded ad's view by its size, and reports the outcome.
 */
interface AdLoadedHandler {
    fun handleAdLoaded(adView: View, listener: AdResponseListener?, widthDp: Int, heightDp: Int)

    fun handleAdFailedToLoad(adView: View)
}
