/*
 * Extends the base player so that, when an ad URI is given, an ads provider is created, wired to
 * the controls and started before the content source is prepared. While an ad is showing, play,
 * pause and mute requests go to the provider. Content playback state is only changed when no ad is
 * showing or loading. Provider callbacks show or hide the ad texture view and the controls, and
 * forward to the base advert hooks. release frees the provider before the base player.
 */
package com.pellatix.videoplayer.player

import android.content.Context
import android.net.Uri
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.android.exoplayer2.source.MediaSource
import com.pellatix.videoplayer.controls.BasePlayerControls
import com.pellatix.videoplayer.controls.ImaPlayerControls
import com.pellatix.videoplayer.player.ima.AdsProvider
import com.pellatix.videoplayer.player.ima.GoogleIMAAdsProvider

class ExoPlayerImaImpl(
        context: Context,
        startMuted: Boolean,
        onReleaseListener: ExoPlayerImpl.OnReleaseListener
) : ExoPlayerImpl(context, startMuted, onReleaseListener), AdErrorEvent.AdErrorListener, AdsProvider.AdsListener {

    private var adTextureView: TextureView? = null
    var adsProvider: AdsProvider? = null
        private set
    /**
     * Kept so that every provider built by createAdsProvider starts with the player's initial mute
     * state.
     */
    private var startMuted: Boolean = startMuted

    init {
        playerComponent.inject(this)
    }

    override suspend fun prepareMediaSource(src: Uri, adSrc: Uri?, autoPlay: Boolean, mediaSource: (MediaSource) -> Unit) {
        // A null or empty ad URI skips ad setup entirely, and the caller's autoPlay is passed
        // through unchanged.
        if (adSrc != null && adSrc.toString().isNotEmpty()) {

            // Use IMA for the ads
            adsProvider?.release()
            // Any earlier provider is released before a new one replaces it on each prepare with
            // an ad URI.
            adsProvider = createAdsProvider()

            adsProvider?.let {
                if (this.controls is ImaPlayerControls) {
                    (this.controls as ImaPlayerControls).adsProvider = it
                }

                it.setAdUri(adSrc)
                it.addListener(this@ExoPlayerImaImpl)
                it.setIsMuted(startMuted)
                // init runs last, after the URI, listener and mute state are already set on the
                // provider.
                it.init(this)
            }

            // When an ad is set up, content is always prepared with autoplay off, whatever the
            // caller asked.
            super.prepareMediaSource(src, adSrc, false, mediaSource)
        } else {
            super.prepareMediaSource(src, adSrc, autoPlay, mediaSource)
        }
    }

    override fun onAdError(adErrorEvent: AdErrorEvent?) { }

    override fun setPlaybackState(playing: Boolean) {
        val provider = adsProvider
        if (provider != null && provider.isShowingAnAd()) {
            if (playing) {
                provider.play()
            } else {
                provider.pause()
            }
        }
        // Example: a provider exists, is not showing an ad, but isLoadingAd() is true, so the
        // content player's state is left alone. With no provider, the base call always happens.
        if (adsProvider == null || (adsProvider?.isShowingAnAd() != true && adsProvider?.isLoadingAd() == false)) {
            super.setPlaybackState(playing)
        }
    }

    fun getAdTextureView(): TextureView? {
        return adTextureView
    }

    override fun setAdTextureView(adTextureView: TextureView?) {
        this.adTextureView = adTextureView
        adTextureView?.let {
            when(adsProvider) {
                is GoogleIMAAdsProvider -> (adsProvider as GoogleIMAAdsProvider).updateAdTextureView(it)
            }
        }
    }

    fun createAdsProvider(): GoogleIMAAdsProvider {
        return GoogleIMAAdsProvider(context, this@ExoPlayerImaImpl, getAdTextureView(), startMuted)
    }

    /**
     * The provider and the controls' mute icons are updated only during an ad, but the base mute
     * is always applied.
     */
    override fun setMuted(muted: Boolean) {
        val provider = adsProvider
        if (provider != null && provider.isShowingAnAd()) {
            provider.setIsMuted(muted)
            if (muted) {
                controls?.onMute()
            } else {
                controls?.onUnMute()
            }
        }
        super.setMuted(muted)
    }

    /**
     * The setter discards assignments, so mute changes must go through setMuted.
     */
    override var isMuted: Boolean?
        get() {
            return if (adsProvider?.isShowingAnAd() == true) {
                // While an ad is showing, report the ad's own mute state
                adsProvider?.isMuted() ?: false
            } else {
                super.isMuted
            }
        }
        set(value) { }

    override fun createControls(parent: ViewGroup): BasePlayerControls {
        return ImaPlayerControls(parent, this)
    }

    override fun onAdStarted(id: String, adBreakId: String, duration: Double) {
        super.onAdStarted(id, adBreakId, duration)
        onAdvertStarted()
        // The ad texture view is shown only for IMA controls. The controls are shown for any
        // controls.
        if (controls is ImaPlayerControls) {
            getAdTextureView()?.let {
                it.visibility = View.VISIBLE
            }
        }
        controls?.show()
    }

    override fun onAdEnded(id: String, adBreakId: String) {
        super.onAdEnded(id, adBreakId)
        onAdvertEnded()
    }

    override fun onAdMute(muted: Boolean) {
    }

    override fun onAdBreakStarted(id: String, adDuration: Double, streamDuration: Double, adAmount: Int, adType: AdsProvider.AdType?) {
        super.onAdBreakStarted(id, adDuration, streamDuration, adAmount, adType)
    }

    /**
     * When a break ends, the ad view is hidden only for IMA controls, and the controls are hidden
     * in every case.
     */
    override fun onAdBreakEnded(id: String?) {
        super.onAdBreakEnded(id)
        onAllAdvertsEnded()
        if (controls is ImaPlayerControls) {
            getAdTextureView()?.let {
                it.visibility = View.GONE
            }
        }
        controls?.hide()
    }

    override fun onAdLearnMoreClicked(id: String, adBreakId: String, url: String) {
        onAdvertClicked()
    }

    override fun onAdSkipped(id: String, adBreakId: String) {
        onAdvertSkipped()
    }

    override fun onAdPlaybackStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            onAdvertResume()
        } else {
            onAdvertPause()
        }
    }

    /**
     * The provider is released before the base player.
     */
    override fun release() {
        adsProvider?.release()
        super.release()
    }
}
