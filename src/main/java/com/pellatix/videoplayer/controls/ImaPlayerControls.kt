/*
 * Ad-aware player controls: they register as a listener on the player's AdsProvider and send play,
 * pause and the toggle button to the provider while an ad is showing or loading, and to the base
 * content controls otherwise. The IMA SDK gets its ad container and the control views as friendly
 * obstructions from here. Mute and visibility stay with the base class, with icon updates and a
 * controlsEnabled gate added on top.
 */
package com.pellatix.videoplayer.controls

import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.google.ads.interactivemedia.v3.api.FriendlyObstructionPurpose
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.pellatix.videoplayer.R
import com.pellatix.videoplayer.player.ExoPlayerImaImpl
import com.pellatix.videoplayer.player.ima.AdsProvider

class ImaPlayerControls @JvmOverloads constructor(
    container: ViewGroup,
    player: ExoPlayerImaImpl
) : BasePlayerControls(R.layout.ima_player_controls, container, player), AdsProvider.AdsListener {

    /**
     * Assigning a provider registers these controls as its listener, so ad callbacks reach this
     * class; assigning null registers nothing and makes every ad check below read false.
     */
    var adsProvider: AdsProvider? = null
        set(value) {
            field = value
            value?.addListener(this)
        }

    /**
     * Set only by provideAdContainer; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adViewContainer: FrameLayout

    init {
        // Goes through the setter above, so the listener is registered during construction; the
        // null initializer runs first without calling the setter.
        adsProvider = player.adsProvider

        // Replaces any click listener the base set on the toggle button; if the layout has no such
        // button, no listener is set.
        getTogglePlaybackButton()
            ?.setOnClickListener {

                // While an ad is showing or loading this toggles on the provider's own playing
                // state; otherwise on the content player's, as the base controls do.
                if(if(adsProvider?.isShowingAnAd() == true) true else adsProvider?.isLoadingAd() == true) {
                    if(adsProvider?.isPlaying() == true) {
                        onPauseClicked()
                    } else {
                        onPlayClicked()
                    }
                } else if (player.isPlaying) {
                    onPauseClicked()
                } else {
                    onPlayClicked()
                }
            }

    }

    /**
     * A null provider counts as no ad playing.
     */
    override fun isAdPlaying(): Boolean {
        return adsProvider?.isPlaying() ?: false
    }

    override fun isAdShowing(): Boolean {
        // Loading counts as showing, so with isShowingAnAd false and isLoadingAd true this returns
        // true and the controls act on the ad, not the content.
        return if(adsProvider?.isShowingAnAd() == true) true else adsProvider?.isLoadingAd() == true
    }

    override fun onPlayClicked() {
        // Same ad check as isAdShowing; in the ad branch the icon is set here because the super
        // call is skipped.
        if(if(adsProvider?.isShowingAnAd() == true) true else adsProvider?.isLoadingAd() == true) {
            adsProvider?.play()
            (getTogglePlaybackButton() as? ImageView)?.setImageResource(R.drawable.ic_pause)
        } else {
            super.onPlayClicked()
        }
    }

    override fun onPauseClicked() {
        // Mirrors onPlayClicked: the ad is paused and the icon switched to play, while content
        // pausing is left to the base class.
        if(if(adsProvider?.isShowingAnAd() == true) true else adsProvider?.isLoadingAd() == true) {
            adsProvider?.pause()
            (getTogglePlaybackButton() as? ImageView)?.setImageResource(R.drawable.ic_play)
        } else {
            super.onPauseClicked()
        }
    }

    override fun onToggleMute() {
        super.onToggleMute()

    }

    override fun onFullscreenClicked() {
        super.onFullscreenClicked()
    }

    /**
     * Feeds the ad's playing state into the content callback with playbackState 0, so the base
     * sees isPlaying as playWhenReady.
     */
    override fun onAdPlaybackStateChanged(isPlaying: Boolean) {
        onPlaybackStateChanged(isPlaying, 0)
    }

    override fun onMute() {
        // The icon is set after the base call, so this class's mute drawable is the one left
        // showing.
        super.onMute()
        (getToggleMuteButton() as? ImageView)?.setImageResource(R.drawable.ic_mute)
    }

    override fun onUnMute() {
        super.onUnMute()
        (getToggleMuteButton() as? ImageView)?.setImageResource(R.drawable.ic_unmute)
    }

    override fun onPlaybackStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlaybackStateChanged(playWhenReady, playbackState)
    }

    override fun provideAdContainer(): FrameLayout {
        // Looks the container up on every call and caches it in adViewContainer; the !! throws
        // NullPointerException if the layout has no ad_view_container.
        adViewContainer = findViewById<FrameLayout>(R.id.ad_view_container)!!
        return adViewContainer
    }

    /**
     * Each control view that exists is wrapped as a VIDEO_CONTROLS obstruction, so IMA viewability
     * measurement does not count it as covering the ad; absent views are skipped, giving zero to
     * four entries.
     */
    override fun provideFriendlyObstructions(): List<FriendlyObstruction> {
        val friendlyOverlays = mutableListOf<FriendlyObstruction>()

        getTogglePlaybackButton()?.let {
            friendlyOverlays.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players playback toggle button"
                )
            )
        }

        getToggleFullscreenButton()?.let {
            friendlyOverlays.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players fullscreen toggle button"
                )
            )
        }

        getToggleMuteButton()?.let {
            friendlyOverlays.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players mute toggle button"
                )
            )
        }

        getControlButtonsContainer()?.let {
            friendlyOverlays.add(
                ImaSdkFactory.getInstance().createFriendlyObstruction(
                    it,
                    FriendlyObstructionPurpose.VIDEO_CONTROLS,
                    "This is the players controls container"
                )
            )
        }

        return friendlyOverlays
    }

    /**
     * Returns null when the layout has no ad_texture_view.
     */
    fun provideAdTextureView(): TextureView? {
        return findViewById(R.id.ad_texture_view)
    }

    // region VisibilityModifiers
    override fun show() {
        // When controlsEnabled is false, show and hide both do nothing and the controls keep their
        // current visibility.
        if (controlsEnabled)
            super.show()
    }

    override fun hide() {
        if (controlsEnabled)
            super.hide()
    }
    // endregion

    // region CallBackFixes
    override fun onAdLearnMoreClicked(id: String, adBreakId: String, url: String) {
        //no op
    }

    override fun onAdBreakStarted(
        id: String, adBreakPosition: Double, timeOffsetSec: Double,
        numberOfAds: Int, adType: AdsProvider.AdType?
    ) {
        super.onAdBreakStarted(id, adBreakPosition, timeOffsetSec, numberOfAds, adType)
    }

    override fun onAdBreakEnded(adBreakId: String?) {
        super.onAdBreakEnded(adBreakId)
    }

    override fun onAdStarted(id: String, adBreakId: String, adDuration: Double) {
        super.onAdStarted(id, adBreakId, adDuration)
    }

    override fun onAdEnded(id: String, adBreakId: String) {
        super.onAdEnded(id, adBreakId)
    }

    override fun onAdSkipped(id: String, adBreakId: String) {
        //no op
    }

    override fun onAdMute(muted: Boolean) {
        //no op
    }

    // endregion

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Only when this view's bounds changed is the ad texture view asked for a new layout pass,
        // so it is measured against the new size.
        if (changed) {
            provideAdTextureView()?.requestLayout()
        }
    }
}
