/*
 * Displays the podcast player. It inflates its binding and attaches itself and the binding to the
 * LifecycleOwner found in its context. Nothing media-related happens until
 * setMediaBrowserConnection supplies a connection; that call builds a PodcastPlayerViewModel,
 * observes its playback state, image URL and poster URL, and then sets it as the binding model.
 * Playback readiness drives grayscaleAnimation, where start dims and reverse restores. The media
 * controls' backlight callback drives colorAnimation between transparent and translucent black.
 */
package be.pellatix.podcast.ui.podcast

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import be.pellatix.podcast.R
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.databinding.PodcastBinding
import be.pellatix.podcast.extensions.setImageUrl
import be.pellatix.podcast.extensions.vieWModelOfContext
import be.pellatix.podcast.ui.activity.base.PodcastBaseActivity
import be.pellatix.podcast.ui.mediacontrols.MediaControls
import be.pellatix.podcast.utils.InjectorUtils

class PodcastPlayerView : FrameLayout, LifecycleObserver {

    private var mediaBrowserConnection: MediaBrowserConnection? = null

    private var mediaId: String? = null
    /**
     * Last readiness seen from the playback state. It is true only when the state is neither NONE
     * nor BUFFERING, and it is used to skip repeated animations.
     */
    private var isReady = false

    private val binding: PodcastBinding = PodcastBinding.inflate(LayoutInflater.from(context), this, true)
    private val colorFrom = ContextCompat.getColor(context, android.R.color.transparent)
    /**
     * Target tint is black with alpha 120 of 255, roughly half opaque.
     */
    private val colorTo = Color.argb(120, 0, 0, 0)
    private val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
        addUpdateListener {
        }
    }
    /**
     * The float runs from 1 to 0.2 over 300 ms. start moves toward 0.2 for the disabled look, and
     * reverse moves back toward 1.
     */
    private val grayscaleAnimation = ValueAnimator.ofFloat(1f, 0.2f).apply {
        duration = 300

        addUpdateListener {
        }
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The LifecycleOwner is either the context itself or, for a ContextThemeWrapper, its base
        // context. If neither is an owner, construction throws, so this view needs an owner-backed
        // context. The same lookup is repeated for every observer below.
        binding.lifecycleOwner = context as? LifecycleOwner
            ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                    ?: throw Exception()

        (context as? LifecycleOwner
            ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                    ?: throw Exception()).lifecycle.addObserver(this)

        // A true backlight flag reverses the tint back to transparent; false starts dimming.
        findViewById<MediaControls>(R.id.media_controls)!!.onBacklightChanged {
            if (it) {
                animateBack()
            } else {
                animateBacklight()
            }
        }

        // Starts in the disabled look until the playback state reports readiness.
        animateImageDisabled()
    }

    fun setBlurredBackground(poster: String?) {
        val activity = context
        // Does nothing for a null poster or when the context is not a PodcastBaseActivity.
        if (poster != null && activity is PodcastBaseActivity<*, *>) {
            activity.setBackgroundImageUrl(poster, true)
        }
    }

    /**
     * Each call registers a fresh set of observers on the owner.
     */
    fun setMediaBrowserConnection(connection: MediaBrowserConnection) {
        this.mediaBrowserConnection = connection
        preparePodcast()
    }

    private fun preparePodcast() {
        mediaBrowserConnection?.let {
            val podcastMusicPlayViewModel = vieWModelOfContext(this, it.context, InjectorUtils.providePodcastPlayerViewModel(it)).get(PodcastPlayerViewModel::class.java)
            // Reacts to a null state every time, and otherwise only when readiness flips.
            // BUFFERING followed by PLAYING turns isReady from false to true and reverses the
            // grayscale, and a second PLAYING event changes nothing. NONE or null sets isReady to
            // false and starts dimming.
            podcastMusicPlayViewModel.playbackState.observe(context as? LifecycleOwner
                ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                        ?: throw Exception(),
                Observer { playBackStateCompat ->
                    if (playBackStateCompat == null || isReady != (playBackStateCompat.state != PlaybackStateCompat.STATE_NONE && playBackStateCompat.state != PlaybackStateCompat.STATE_BUFFERING)) {
                        isReady = playBackStateCompat != null && playBackStateCompat.state != PlaybackStateCompat.STATE_NONE && playBackStateCompat.state != PlaybackStateCompat.STATE_BUFFERING
                        if (playBackStateCompat != null && playBackStateCompat.state != PlaybackStateCompat.STATE_NONE && playBackStateCompat.state != PlaybackStateCompat.STATE_BUFFERING) {
                            animateImageEnabled()
                        } else {
                            animateImageDisabled()
                        }
                    }
                })
            podcastMusicPlayViewModel.queue.observe(context as? LifecycleOwner
                ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                        ?: throw Exception(),
                Observer {

                })
            podcastMusicPlayViewModel.imageUrl.observe(context as? LifecycleOwner
                ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                        ?: throw Exception(),
                Observer {
                    findViewById<ImageView>(R.id.image)!!.setImageUrl(it, 4f)
                })
            podcastMusicPlayViewModel.posterUrl.observe(context as? LifecycleOwner
                ?: (context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner
                        ?: throw Exception(),
                Observer {
                    setBlurredBackground(it)
                })
            // Passed on only when non-null.
            mediaId?.let {
                podcastMusicPlayViewModel.setMediaId(it)
            }

            // The layout binds to the same view model instance that the observers use.
            binding.model = podcastMusicPlayViewModel
        }
    }

    private fun animateBacklight() {
        this.colorAnimation?.start()
    }

    private fun animateBack() {
        this.colorAnimation?.reverse()
    }

    private fun animateImageEnabled() {
        this.grayscaleAnimation?.reverse()
    }

    private fun animateImageDisabled() {
        this.grayscaleAnimation?.start()
    }
}
