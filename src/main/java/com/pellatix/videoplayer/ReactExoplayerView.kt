/*
 * Hosts a player view that builds its dependency graph on construction, then forwards property
 * setters from the host to the player held by the base class. Each setter calls exoplayer through
 * a safe call, so it does nothing while no player exists, and any exception is reported as an
 * unknown error with an empty message. setSrc validates the content and ad strings before passing
 * parsed Uris to the base setSrc. Visibility changes drive onResume and onPause through a state
 * field that drops repeated transitions.
 */
package com.pellatix.videoplayer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import com.pellatix.videoplayer.di.components.DaggerVideoViewComponent
import com.pellatix.videoplayer.di.components.FactoryComponent
import com.pellatix.videoplayer.di.components.VideoViewComponent
import com.pellatix.videoplayer.di.modules.VideoViewModule
import com.pellatix.videoplayer.exception.ErrorNames
import com.pellatix.videoplayer.exception.ErrorType
import com.pellatix.videoplayer.tracks.TrackSelection
import com.pellatix.videoplayer.ui.AspectRatioFrameLayout
import com.pellatix.videoplayer.ui.BaseReactExoplayerView
import com.pellatix.videoplayer.utils.isValidUri
import com.pellatix.videoplayer.utils.startsWithValidScheme

open class ReactExoplayerView : BaseReactExoplayerView {
    private val _tag = ReactExoplayerView::class.java.simpleName
    private val factoryComponent: FactoryComponent
    private val videoViewComponenet: VideoViewComponent
    /**
     * Starts at PAUSE, so the first hidden event calls no onPause while the first visible one
     * calls onResume; IDLE is never assigned here.
     */
    private var state = STATE.PAUSE

    private enum class STATE {
        IDLE, PAUSE, RESUME
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        factoryComponent = ExoplayerFactory.getInstance(context).factoryComponent
        // Combines the factory component with a VideoViewModule for this view's context, so the
        // factory component must be obtained first.
        videoViewComponenet = DaggerVideoViewComponent.builder()
                .factoryComponent(factoryComponent)
                .videoViewModule(VideoViewModule(context))
                .build()
        // Injection runs inside the constructor, so injected members are filled before any setter
        // below can be called on the view.
        videoViewComponenet.inject(this)
    }

    fun onCreate() {

    }

    fun onDestroy() {

    }

    open fun setResizeModeModifier(resizeMode: Int) {
        try {
            // The frame layout is looked up on every call; if it is absent, the non-null assertion
            // throws and the catch reports it. Only a changed mode triggers a new measure and
            // layout pass, so repeating the same value does no extra work.
            if (resizeMode != findViewById<AspectRatioFrameLayout>(R.id.aspect_ratio_frame_layout)!!.resizeMode) {
                findViewById<AspectRatioFrameLayout>(R.id.aspect_ratio_frame_layout)!!.resizeMode = resizeMode
                measureAndLayout()
            }
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setMutedModifier(muted: Boolean) {
        try {
            exoplayer?.setMuted(muted)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setVolumeModifier(volume: Float) {
        try {
            exoplayer?.setVolume(volume)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun seekTo(positionMs: Long) {
        try {
            exoplayer?.seekTo(positionMs)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setPip(isPip: Boolean) {
        try {
            // true enters picture-in-picture and false exits it; setFullscreen below follows the
            // same pattern.
            if (isPip) exoplayer?.onEnterPip() else exoplayer?.onExitPip()
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setFullscreen(isFullscreen: Boolean) {
        try {
            if (isFullscreen) exoplayer?.onEnterFullscreen() else exoplayer?.onExitFullscreen()
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setPlaybackState(isPlaying: Boolean) {
        try {
            exoplayer?.setPlaybackState(isPlaying)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setAudioTrack(info: TrackSelection.TrackInfo) {
        try {
            exoplayer?.setAudioTrack(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setSubtitleTrack(info: TrackSelection.TrackInfo) {
        try {
            exoplayer?.setSubtitleTrack(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setQualityTrack(info: TrackSelection.TrackInfo) {
        try {
            exoplayer?.setQualityTrack(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setAudioTrackByIndex(info: Int) {
        try {
            exoplayer?.setAudioTrackByIndex(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setSubtitleTrackByIndex(info: Int) {
        try {
            exoplayer?.setSubtitleTrackByIndex(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    fun setQualityTrackByIndex(info: Int) {
        try {
            exoplayer?.setQualityTrackByIndex(info)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    open fun setSrc(mcId: String?, srcString: String, adString: String?, autoPlay: Boolean, startMuted: Boolean, adSkinEnabled: Boolean) {
        try {
            // An invalid content string stops here: the error, if any, is reported and the base
            // setSrc is never called.
            if (!isValidUri(srcString)) {
                handleInvalidSrcUri(srcString)
                return
            }
            val uri = Uri.parse(srcString)
            // A missing or invalid ad string does not block playback: adUri becomes null and the
            // content still loads, while an invalid non-null string also raises an ad load error.
            val adUri = if (adString != null && isValidUri(adString)) {
                Uri.parse(adString)
            } else {
                handleInvalidAdUri(adString)
                null
            }

            super.setSrc(mcId, uri, adUri, autoPlay, startMuted, adSkinEnabled)
        } catch (e: Exception) {
            error(ErrorType.Unknown, ErrorNames.Unknown.UNKNOWN, "", e)
        }
    }

    private fun handleInvalidAdUri(adUriString: String?) {
        (adUriString ?: return)
        val errorMessage = adUriString.getUriValidationMessage() ?: return
        error(ErrorType.AdLoadError, ErrorNames.AdLoadError.NO_AD_URI_PROVIDED, errorMessage, null)
    }

    private fun handleInvalidSrcUri(srcString: String?) {
        (srcString ?: return)
        val errorMessage = srcString.getUriValidationMessage() ?: return
        // Content problems use the content error type, unlike the ad path above.
        error(ErrorType.ContentError, ErrorNames.ContentError.NO_SRC_URI_PROVIDED, errorMessage, null)
    }

    /**
     * Returns the first matching reason in this order: empty, then a scheme that fails
     * startsWithValidScheme, then a null parse. An empty string yields "uri is empty" before the
     * scheme check runs. A null result makes both callers return without reporting anything.
     */
    private fun String.getUriValidationMessage(): String? = when {
        isEmpty() -> "uri is empty"
        !startsWithValidScheme() -> "uri is invalid"
        Uri.parse(this) == null -> "Failed to parse $this to Uri"
        else -> null
    }

    // Resumes the player when the view becomes visible and pauses it otherwise
    open override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            // Only a change of state calls the lifecycle method, so repeated visible or repeated
            // hidden events do not resume or pause twice.
            if (state != STATE.RESUME) {
                "onResume[onVisibilityChanged] ${id} ${context.javaClass.simpleName}"
                onResume()
            }
            state = STATE.RESUME
        } else {
            // Any value other than VISIBLE, including INVISIBLE and GONE, counts as hidden.
            if (state != STATE.PAUSE) {
                "onPause[onVisibilityChanged] ${id} ${context.javaClass.simpleName}"
                onPause()
            }
            state = STATE.PAUSE
        }
    }
}
