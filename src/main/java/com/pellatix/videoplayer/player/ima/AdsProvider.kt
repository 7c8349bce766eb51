/*
 * Declares what an ad integration offers the player: setup against an ExoPlayerImpl, play, pause
 * and mute control, an ad URI, state queries and release. Its listener reports ad events, and the
 * break and per-ad callbacks default to empty bodies, so an implementer overrides only the ones it
 * needs.
 */
package com.pellatix.videoplayer.player.ima

import android.net.Uri
import com.pellatix.videoplayer.player.ExoPlayerImpl

interface AdsProvider {
    interface AdsListener {
        fun onAdMute(muted: Boolean)
        fun onAdLearnMoreClicked(id: String, adBreakId: String, url: String)
        fun onAdSkipped(id: String, adBreakId: String)
        fun onAdPlaybackStateChanged(isPlaying: Boolean)
        fun onAdBreakStarted(id: String, position: Double, duration: Double, numberOfAds: Int, type: AdType?) {}
        /**
         * Unlike the other callbacks, the break id here may be null.
         */
        fun onAdBreakEnded(id: String?) {}
        fun onAdStarted(id: String, adBreakId: String, duration: Double) {}
        fun onAdEnded(id: String, adBreakId: String) {}
    }

    fun isLoadingAd(): Boolean
    fun isShowingAnAd(): Boolean
    fun init(player: ExoPlayerImpl): Boolean
    fun addListener(listener: AdsListener)
    fun isPlaying(): Boolean
    fun pause()
    fun play()
    fun setAdUri(uri: Uri)
    fun setIsMuted(isMuted: Boolean)
    fun isMuted(): Boolean
    fun release()

    enum class AdType {
        PREROLL,
        MIDROLL,
        POSTROLL,
    }

    companion object
}
