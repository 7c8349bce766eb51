/*
 * A FrameLayout that inflates the audio controls, binds them to a view model built for a media
 * browser connection, and keeps a seek bar in step with playback. Nothing is shown until
 * setMediaBrowserConnection runs: it creates the model, observes its values against the hosting
 * lifecycle owner, and hands the model to the binding. Position updates move the bar only while
 * playing and not while the user drags it. Releasing the bar sends the chosen position back to the
 * model.
 */
package be.pellatix.podcast.ui.mediacontrols

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.LifecycleOwner
import be.pellatix.podcast.client.MediaBrowserConnection
import be.pellatix.podcast.databinding.AudioControlsBinding
import be.pellatix.podcast.extensions.vieWModelOfContext
import be.pellatix.podcast.utils.InjectorUtils

class MediaControls @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    SeekBar.OnSeekBarChangeListener {

    private var _mediaBrowserConnection: MediaBrowserConnection? = null
    private var model: MediaControlsviewModel? = null
    private val binding: AudioControlsBinding = AudioControlsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {

        // The lifecycle owner is either the context itself or the base context of a themed wrapper
        binding.lifecycleOwner = (context as? LifecycleOwner
            ?: ((context as? ContextThemeWrapper)?.baseContext as? LifecycleOwner))
                ?: throw Exception()
        // The view is its own listener, so touch start and stop toggle isSeeking.
        binding.progressSeeker.setOnSeekBarChangeListener(this)
    }

    fun setMediaBrowserConnection(connection: MediaBrowserConnection) {
        // The same connection again returns early, so observers are not registered a second time.
        if (_mediaBrowserConnection == connection) return
        _mediaBrowserConnection = connection

        val model = vieWModelOfContext(
            context,
            InjectorUtils.provideMediaControlsViewModel(connection)
        ).get(MediaControlsviewModel::class.java)

        // Playback state and duration both rerun onPlaybackStateChanged, so the bar's max and
        // progress refresh when either one changes; null values are ignored.
        model.playbackState.observe(context as? LifecycleOwner
                ?: ((context as? ContextThemeWrapper)?.baseContext) as? LifecycleOwner
                ?: throw Exception(), { it?.let { onPlaybackStateChanged() } })

        model.durationValue.observe(context as? LifecycleOwner
                ?: ((context as? ContextThemeWrapper)?.baseContext) as? LifecycleOwner
                ?: throw Exception(), { it?.let {  onPlaybackStateChanged() } })

        model.positionValue.observe(context as? LifecycleOwner
                ?: ((context as? ContextThemeWrapper)?.baseContext) as? LifecycleOwner
                ?: throw Exception(), { it?.let { updatePosition(it) } })

        // A null value counts as false, and the value is dropped if no listener is registered yet.
        model.backlightOn.observe(context as? LifecycleOwner
                ?: ((context as? ContextThemeWrapper)?.baseContext) as? LifecycleOwner
                ?: throw Exception(), { listener?.invoke(it ?: false) })

        model.controlsEnabled.observe(context as? LifecycleOwner
                ?: ((context as? ContextThemeWrapper)?.baseContext) as? LifecycleOwner
                ?: throw Exception(), { enabled ->
            val controlsEnabled = enabled ?: false

            binding.backlightImageButton.isEnabled = controlsEnabled
            binding.forwardImageButton.isEnabled = controlsEnabled
            binding.playPauseImageButton.isEnabled = controlsEnabled
            binding.reverseImageButton.isEnabled = controlsEnabled
            binding.speedImageButton.isEnabled = controlsEnabled

            // GONE rather than INVISIBLE, so the hidden time texts and seek bar take no space.
            binding.durationTextView.visibility = if (controlsEnabled) View.VISIBLE else View.GONE
            binding.currentPositionTextView.visibility = if (controlsEnabled) View.VISIBLE else View.GONE
            binding.progressSeeker.visibility = if (controlsEnabled) View.VISIBLE else View.GONE
        })

        this.model = model
        binding.model = model
        // Syncs the bar at once from whatever values the model already holds.
        onPlaybackStateChanged()
    }

    /**
     * Holds only one callback; a later onBacklightChanged call replaces the earlier one.
     */
    private var listener: ((backlightOn: Boolean) -> Unit)? = null

    /**
     * True between touch start and stop, so updatePosition cannot pull the thumb away from the
     * user's finger.
     */
    private var isSeeking = false

    fun updatePosition(position: Long) {
        val mc = model ?: return
        val state = mc.playbackState.value ?: return
        if (state.state != PlaybackStateCompat.STATE_PLAYING) return
        if (isSeeking) return

        // The remaining amount, scaled by speed: max 3000 and position 1000 give 2000, which at
        // speed 2.0 is 1000. The progress is set only while this is above zero. At max 3000,
        // position 2999 and speed 2.0, 1 / 2.0 truncates to 0, so the bar stops just short of the
        // end.
        val seekerProgress = binding.progressSeeker.max - position

        val secondsRemaining = (seekerProgress / state.playbackSpeed).toInt()
        if (secondsRemaining > 0) {
            binding.progressSeeker.progress = position.toInt()
        }
    }

    fun onPlaybackStateChanged() {
        // Null when there is no model or no state yet, and then the bar is left unchanged.
        val position = model?.playbackState?.value?.position?.toInt()
        if (position != null) {
            // An unknown duration gives a max of 0. The max is set first, so the position is not
            // clamped to the previous episode's max.
            binding.progressSeeker.max = (this.model?.durationValue?.value ?: 0).toInt()
            binding.progressSeeker.progress = position
        }
    }

    /**
     * Moves during a drag are not acted on; the seek happens only on release.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeeking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isSeeking = false
        // Seeks to the bar's progress, which uses the same units as the playback position.
        if (seekBar != null) model?.seekTo(seekBar.progress.toLong())
    }

    fun onBacklightChanged(itemChangedListener: (backlightOn: Boolean) -> Unit) {
        this.listener = itemChangedListener

    }
}
