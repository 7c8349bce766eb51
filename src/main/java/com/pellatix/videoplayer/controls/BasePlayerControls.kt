/*
 * Inflates a controls layout into this FrameLayout and wires its play/pause, mute and fullscreen
 * buttons to the player. Listener registration with the player follows the view's attachment to
 * the window. Fullscreen and picture-in-picture flags, set by the host, decide together with the
 * ad-state hooks whether the control buttons container is hidden or shown. Open methods let
 * subclasses replace the layout lookups, ad checks, ad container and friendly obstructions, and in
 * the base they return defaults.
 */
package com.pellatix.videoplayer.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.google.ads.interactivemedia.v3.api.FriendlyObstruction
import com.pellatix.videoplayer.R
import com.pellatix.videoplayer.events.VideoPlayerEventListener
import com.pellatix.videoplayer.player.ExoPlayerImpl

open class BasePlayerControls(@LayoutRes var controlsRes: Int,
                              var container: ViewGroup,
                              var player: ExoPlayerImpl)
    : FrameLayout(player.context), VideoPlayerEventListener {

    private val layoutInflater = LayoutInflater.from(player.context)

    var controls: ViewGroup? = null

    var controlsEnabled: Boolean = false

    private var isFullscreen = false

    private var isPip = false

    init {
        if (controls == null) {
            inflateControls()?.apply {
                // controls is set before the button lookups below, since each getter searches
                // inside it; a null from inflateControls skips all wiring.
                controls = this

                // Clearing first leaves the inflated layout as the only child.
                this@BasePlayerControls.removeAllViews()
                this@BasePlayerControls.addView(this)

                getTogglePlaybackButton()?.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        // Reads the player's state at click time, so the one button toggles
                        // between pause and play.
                        if (player.isPlaying) {
                            onPauseClicked()
                        } else {
                            onPlayClicked()
                        }
                    }
                })

                getToggleMuteButton()?.setOnClickListener(object : OnClickListener {
                    override fun onClick(v: View?) {
                        onToggleMute()
                    }
                })

                getToggleFullscreenButton()?.setOnClickListener(object : OnClickListener {
                    override fun onClick(view: View) {
                        onFullscreenClicked()
                    }
                })
            }
        }
    }

    fun setHidden(hidden: Boolean) {

    }

    fun setFullscreen(value: Boolean) {
        isFullscreen = value

        // Change fullscreen icon drawable
        getToggleFullscreenButton()?.apply {
            if (this is ImageView) {
                // Only an ImageView gets its icon swapped: value false shows the enter icon and
                // true shows the exit icon.
                setImageResource(if (value.not()) R.drawable.ic_enter_fullscreen else R.drawable.ic_exit_fullscreen)
            }
        }

        updatePipState()
    }

    fun setPip(value: Boolean) {
        isPip = value
        updatePipState()
    }

    /**
     * Hides the controls in picture-in-picture outside fullscreen and shows them
     * in fullscreen while an ad is playing or showing
     */
    private fun updatePipState() {
        // Worked cases: pip on with fullscreen off hides the controls. With the base ad checks,
        // which return false, the other two branches never fire. When no branch matches,
        // visibility is left as it was.
        if (isPip && !isFullscreen) {
            hide()
        } else if (isPip && isFullscreen && (isAdPlaying() || isAdShowing())) {
            show()
        } else if (isPip.not() && isFullscreen && (isAdPlaying() || isAdShowing())) {
            show()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing before adding keeps a single registration when the view is attached again.
        player.removePlayerEventListener(this)
        player.addPlayerEventListener(this)
    }

    override fun onDetachedFromWindow() {
        player.removePlayerEventListener(this)
        super.onDetachedFromWindow()
    }

    open fun hide() {
        getControlButtonsContainer()?.visibility = View.GONE
    }

    open fun show() {
        getControlButtonsContainer()?.visibility = View.VISIBLE
    }

    open fun inflateControls(): ViewGroup? {
        // The container supplies layout params, but attachToRoot is false because the init block
        // adds the result to this view instead.
        val controls = layoutInflater.inflate(controlsRes, container, false)
        if (controls !is ViewGroup) {
            throw RuntimeException("Parent of controls should be a subclass of a viewgroup")
        }
        return controls
    }

    open fun onPlayClicked() {
        player.setPlaybackState(true)
    }

    open fun onPauseClicked() {
        player.setPlaybackState(false)
    }

    open fun onToggleMute() {
        // A null mute state counts as unmuted, so the first tap mutes.
        player.setMuted(!(player.isMuted ?: false))
    }

    open fun onFullscreenClicked() {
        // The choice uses the flag kept by setFullscreen, not the player's own state, so whoever
        // handles the fullscreen change must call setFullscreen to keep the flag current.
        if (isFullscreen) {
            player.exitFullscreen()
        } else {
            player.enterFullscreen()
        }
    }

    open fun getToggleMuteButton(): View? {
        return controls?.findViewById(R.id.mute)
    }

    open fun getTogglePlaybackButton(): View? {
        return controls?.findViewById(R.id.play_pause)
    }

    open fun getToggleFullscreenButton(): View? {
        return controls?.findViewById(R.id.fullscreen)
    }

    open fun getControlButtonsContainer(): View? {
        return controls?.findViewById(R.id.controls_container)
    }

    open fun provideFriendlyObstructions(): List<FriendlyObstruction> {
        return emptyList()
    }

    open fun provideAdContainer(): FrameLayout {
        return FrameLayout(context)
    }

    open fun getProgressBar(): View? {
        return null
    }

    open fun getProgressContainer(): View? {
        return null
    }

    open fun isAdPlaying(): Boolean {
        return false
    }

    open fun isAdShowing(): Boolean {
        return false
    }
}
