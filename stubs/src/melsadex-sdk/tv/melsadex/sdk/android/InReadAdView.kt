// Stand-in for the Melsadex in-read video ad SDK (tv.melsadex.sdk.android, not served). Called members only. A plain
// stand-in: nothing is fetched and no ad is ever shown.
package tv.melsadex.sdk.android

import android.content.Context
import android.widget.FrameLayout

/** The in-read ad's view: stays empty. */
class InReadAdView(context: Context) : FrameLayout(context)

/** Why an in-read ad failed to load. */
class AdFailedReason(val errorCode: Int, val errorMessage: String)

/** The SDK's ad callbacks; each does nothing unless overridden. */
abstract class MelsadexListener {
    open fun onAdLoaded(adRatio: Float) = Unit
    open fun onRatioUpdated(adRatio: Float) = Unit
    open fun onAdFailedToLoad(adFailedReason: AdFailedReason) = Unit
    open fun closeAd() = Unit
    open fun onAdClicked() = Unit
    open fun onAdDisplayed() = Unit
    open fun onAdLeftApplication() = Unit
    open fun onAdBrowserOpen() = Unit
    open fun onAdBrowserClose() = Unit
    open fun onFullscreenOpen() = Unit
    open fun onFullscreenClose() = Unit
    open fun onAdPlaybackChange(playbackState: Int) = Unit
    open fun onAdVolumeChange(isMuted: Boolean) = Unit
    open fun onError(errorMessage: String?) = Unit
}
