/*
 * Adapts the Melsadex SDK's callback set to the shared AdResponse model. Each override builds
 * exactly one AdResponse and hands it straight to the wrapped AdResponseListener. Numeric SDK
 * codes for load failures and playback states go through fixed when tables, and unmatched values
 * fall back to a generic failure or an unknown playback event. The view is changed only on the two
 * failure paths, before the listener is told.
 */
package be.pellatix.advertising.banner.melsadex

import android.view.View
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import tv.melsadex.sdk.android.AdFailedReason
import tv.melsadex.sdk.android.InReadAdView
import tv.melsadex.sdk.android.MelsadexListener

/**
 * Turns Melsadex SDK callbacks into AdResponse events for one listener and hides the view whenever
 * loading fails or an error occurs.
 */
class DefaultMelsadexListener(
    private val listener: AdResponseListener,
    private val inReadAdView: InReadAdView
) : MelsadexListener() {

    companion object Factory {
        fun create(
            listener: AdResponseListener,
            inReadAdView: InReadAdView
        ): DefaultMelsadexListener {
            return DefaultMelsadexListener(listener, inReadAdView)
        }
    }

    override fun onRatioUpdated(adRatio: Float) {
        listener.onAdResponse(AdResponse.Event.AdRatioChanged(adRatio))
    }

    override fun onAdFailedToLoad(adFailedReason: AdFailedReason) {
        // Hidden before notifying, so the view is already collapsed when the listener reacts to
        // the failure.
        inReadAdView.visibility = View.GONE

        // Codes 1 to 7 map to specific failures, and only NetworkError and NoFill drop the SDK's
        // message. Any other code, such as 9, becomes Generic with both code and message in its
        // text.
        val failure = when (adFailedReason.errorCode) {
            1 -> AdResponse.Failure.NoSlot(adFailedReason.errorMessage)
            2 -> AdResponse.Failure.NetworkError
            3 -> AdResponse.Failure.NoFill
            4 -> AdResponse.Failure.BadResponse(adFailedReason.errorMessage)
            5 -> AdResponse.Failure.VastError(adFailedReason.errorMessage)
            6 -> AdResponse.Failure.UserIdMissing(adFailedReason.errorMessage)
            7 -> AdResponse.Failure.AppDisabled(adFailedReason.errorMessage)
            else -> AdResponse.Failure.Generic("Failed to load Melsadex ad. Error code: ${adFailedReason.errorCode} reason: ${adFailedReason.errorMessage}")
        }

        listener.onAdResponse(failure)
    }

    override fun closeAd() {
        listener.onAdResponse(AdResponse.Event.AdClosed)
    }

    override fun onFullscreenOpen() {
        listener.onAdResponse(AdResponse.Event.OnFullscreenOpen)
    }

    /**
     * A successful load is reported only as a ratio change, the same event onRatioUpdated sends,
     * so no separate loaded event reaches the listener.
     */
    override fun onAdLoaded(adRatio: Float) {
        listener.onAdResponse(AdResponse.Event.AdRatioChanged(adRatio))
    }

    override fun onFullscreenClose() {
        listener.onAdResponse(AdResponse.Event.OnFullscreenClose)
    }

    override fun onAdPlaybackChange(playbackState: Int) {
        // States 0 to 12 map one to one onto Playback events, so 10 gives MidPoint. Anything
        // outside that range, such as 13 or -1, gives Unknown.
        val playbackEvent = when (playbackState) {
            0 -> AdResponse.Event.Playback.Loaded
            1 -> AdResponse.Event.Playback.Impression
            2 -> AdResponse.Event.Playback.Started
            3 -> AdResponse.Event.Playback.Paused
            4 -> AdResponse.Event.Playback.Resumed
            5 -> AdResponse.Event.Playback.Progress
            6 -> AdResponse.Event.Playback.Muted
            7 -> AdResponse.Event.Playback.Unmuted
            8 -> AdResponse.Event.Playback.Stopped
            9 -> AdResponse.Event.Playback.FirstQuartile
            10 -> AdResponse.Event.Playback.MidPoint
            11 -> AdResponse.Event.Playback.ThirdQuartile
            12 -> AdResponse.Event.Playback.Complete
            else -> AdResponse.Event.Playback.Unknown
        }

        listener.onAdResponse(playbackEvent)
    }

    override fun onAdLeftApplication() {
        listener.onAdResponse(AdResponse.Event.AdLeftApplication)
    }

    override fun onAdBrowserOpen() {
        listener.onAdResponse(AdResponse.Event.AdBrowserOpen)
    }

    override fun onAdClicked() {
        listener.onAdResponse(AdResponse.Event.AdClicked)
    }

    override fun onAdDisplayed() {
        listener.onAdResponse(AdResponse.Event.AdDisplayed)
    }

    override fun onAdVolumeChange(isMuted: Boolean) {
        // Reuses the Muted and Unmuted playback events, so listeners cannot tell these apart from
        // playback states 6 and 7.
        listener.onAdResponse(if (isMuted) AdResponse.Event.Playback.Muted else AdResponse.Event.Playback.Unmuted)
    }

    override fun onError(errorMessage: String?) {
        inReadAdView.visibility = View.GONE
        // On a null message, toString yields the text "null", so the Generic failure always
        // carries a non-null string.
        listener.onAdResponse(AdResponse.Failure.Generic(errorMessage.toString()))
    }

    override fun onAdBrowserClose() {
        listener.onAdResponse(AdResponse.Event.AdBrowserClosed)
    }
}
