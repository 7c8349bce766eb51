/*
 * Shows the current podcast as a compact bar that follows playback state and can be swiped away.
 * Playback state from the view model's LiveData goes to updateState, which shows or hides the bar,
 * its equalizer and its loading indicator. Image changes go to updateUI, which loads artwork and
 * installs the drag handler. Dragging left fades the bar and passes the same alpha to the view
 * model's volume. Releasing beyond maxWidth / dismissFactor stops playback, and each release
 * animates alpha, offset and volume back to 1.
 */
package be.pellatix.podcast.ui.mini

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import be.pellatix.podcast.R
import be.pellatix.podcast.databinding.ViewPodcastMiniPlayerBinding
import be.pellatix.podcast.extensions.dp
import be.pellatix.podcast.extensions.getLifecycleOwner
import be.pellatix.podcast.extensions.setBlurredImageUrl
import be.pellatix.podcast.extensions.setImageUrl
import be.pellatix.podcast.extensions.vieWModelOfContext
import be.pellatix.podcast.model.PodcastInfo
import be.pellatix.podcast.utils.InjectorUtils

import kotlin.math.abs

class PodcastMiniPlayerView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    var viewmodel: PodcastMiniPlayerViewModel? = null
    var binding: ViewPodcastMiniPlayerBinding? = null
    var container : View? = null

    var clickListener: OnClickListener? = null
    var dX: Float = 0f
    var currentState: PlaybackStateCompat? = null
    var consumed = false
    var hasMoved = false

    /**
     * With a null context nothing is inflated, so binding and viewmodel stay null and every later
     * binding?. call does nothing.
     */
    init {
        if (context != null) {
            removeAllViews()

            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_podcast_mini_player,
                this,
                false
            )
            addView(binding?.root)
            viewmodel = createViewModel(context)
        }
    }

    /**
     * Fallback used before the first layout; updateUI overwrites it with the root's measured
     * width.
     */
    var maxWidth =  720
    /** the alpha the volume animates back from when a swipe ends */
    var currentAlpha : Float = 1f

    /**
     * Divides maxWidth to give the swipe distance beyond which a release stops playback; 720 / 4 =
     * 180 px.
     */
    var dismissFactor  = 4

    private fun createViewModel(context: Context) : PodcastMiniPlayerViewModel{
        val viewModel = vieWModelOfContext(
            context,
            InjectorUtils.providePodcastMiniPlayerViewModel(context)
        ).get(PodcastMiniPlayerViewModel::class.java)

        // The last state is cached so updateState can be called with no argument, as the manager's
        // update does.
        viewModel.playbackState.observe(context.getLifecycleOwner(), Observer {
            currentState = it
            updateState(it)
        })

        viewModel.posterUrl.observe(context.getLifecycleOwner(), Observer {
            updateUI()
        })

        viewModel.imageUrl.observe(context.getLifecycleOwner(), Observer {
            updateUI()
        })

        return viewModel
    }

    /**
     * States other than the four handled ones leave visibility untouched; the loading indicator
     * changes only when a state is present.
     */
    fun updateState(playbackState: PlaybackStateCompat? = currentState) {
        when (playbackState?.state) {
            PlaybackStateCompat.STATE_PAUSED -> setPausedState()
            PlaybackStateCompat.STATE_PLAYING -> setPlayingState()
            PlaybackStateCompat.STATE_BUFFERING -> setBufferingState()
            PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE -> setStoppedState()
        }

        playbackState?.state?.let { state ->
            setIsLoading(state == PlaybackStateCompat.STATE_BUFFERING)
        }

        updateUI()
    }

    private fun setIsLoading(value: Boolean) {
        binding?.apply {
            loadingContainer.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    private fun setPlayingState() {
        show()
        binding?.apply {
            equalizer.visibility = View.VISIBLE
        }
    }

    private fun setPausedState() {
        show()
        binding?.apply {
            equalizer.visibility = View.GONE
        }
    }

    private fun setBufferingState() {
        show()
    }

    private fun setStoppedState() {
        hide()
        binding?.apply {
            equalizer.visibility = View.GONE
        }
    }

    private fun updateUI() {
        binding?.let { b ->
            b.root.post {
                maxWidth = b.root.measuredWidth
            }

            viewmodel?.apply {
                b.background.setBlurredImageUrl(imageUrl.value)
                b.thumb.setImageUrl(imageUrl.value, 12f)
            }

            b.miniplayer.setOnTouchListener { v, event ->
                val currentX = event.rawX
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        // Stores the gap between finger and current offset, so the bar stays under
                        // the finger instead of jumping.
                        dX = currentX - v.translationX
                        consumed = false
                        hasMoved = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        v.translationX = currentX - dX
                        // A 5 px dead zone separates a tap from a drag.
                        if (v.translationX > 5f || v.translationX < -5f) {
                            hasMoved = true
                            consumed = true
                        }
                        if (v.translationX < 0) {
                            // With maxWidth 720 and dismissFactor 4, a 90 px left drag gives 1 -
                            // 90/180 = 0.5. Right drags move the bar but leave alpha and volume
                            // alone.
                            val alpha = 1 - (abs(v.translationX) / (maxWidth/dismissFactor))
                            viewmodel?.setVolumeFromAlpha(alpha)
                            v.alpha = alpha
                            currentAlpha = alpha
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        val isUp = (event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                        // Only an UP without movement counts as a click; CANCEL never clicks or
                        // stops.
                        if (isUp && !hasMoved) {
                            clickListener?.onClick(v)
                        } else if (isUp) {
                            // Uses the absolute offset, so a long drag to the right also stops
                            // playback.
                            if (abs(v.translationX) > (maxWidth /dismissFactor)) {
                                setStoppedState()
                                viewmodel?.invokeStop()
                            }
                        }
                        v.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                        v.animate()
                            .translationX(0f)
                            .setDuration(200)
                            .start()

                        // Ramps the volume back alongside the visual alpha, starting from where
                        // the drag left it.
                        ValueAnimator.ofFloat(currentAlpha, 1f)
                            .setDuration(200)
                            .apply {
                                addUpdateListener {
                                    viewmodel?.setVolumeFromAlpha(it.animatedValue as Float)
                                }
                                start()
                            }

                        // Reset so the next release ramps from 1 unless a new left drag lowers it.
                        currentAlpha = 1f
                    }
                }
                true
            }
        }
    }

    /**
     * Widens the manager's 1x1 container to wrap content before making everything visible.
     */
    fun show() {
        container?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        container?.visibility = View.VISIBLE
        binding?.root?.visibility = View.VISIBLE
        binding?.miniplayer?.visibility = View.VISIBLE
    }

    /**
     * Returns the container to 1x1 and GONE so it takes no room.
     */
    fun hide() {
        container?.layoutParams?.apply {
            height = 1
            width = 1
        }

        container?.visibility = View.GONE
        binding?.root?.visibility = View.GONE
        binding?.miniplayer?.visibility = View.GONE
    }

    /**
     * Null when the view model was never created or has no info yet.
     */
    val podcastInfo: PodcastInfo?
        get() = viewmodel?.podcastInfo?.value

    fun setCustomMargin(margin : Point) {
        // The default (0, 0) leaves the inflated margins untouched. Otherwise x and y, converted
        // with dp, replace the right and bottom margins while left and top stay. Nothing changes
        // if the params are not MarginLayoutParams.
        if (margin .x == 0 && margin.y == 0) return
        binding?.miniplayer?.layoutParams
            ?.let { it as? ViewGroup.MarginLayoutParams }
            ?.apply {
                val bottomPixels = margin.y.dp(context)
                val rightPixels = margin.x.dp(context)
                setMargins(leftMargin, topMargin, rightPixels, bottomPixels)
                binding?.miniplayer?.requestLayout()
            }
    }

}
