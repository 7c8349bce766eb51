/*
 * Shows an inline audio player whose layout is inflated on first use, driven by a view model built
 * from a media source. Wiring needs both a view model and a view-tree lifecycle owner.
 * `setMediaSource` and `onAttachedToWindow` each assign `lifecycleOwner`, and its observable
 * setter runs `setup` once a view model exists, so whichever call comes last completes the wiring.
 * While the owner is at least STARTED, each emitted state updates texts, images, opacity,
 * play/pause icons and seekbar. The optional `additionalViewUpdates` hook runs last, so it can
 * override any of these.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.ui.common.bind
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewAudioEmbedBinding
import nl.garnolin.mcdpg.amalia.audio.ui.embed.EmbedSubtitleProvider
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.MorphingButton
import nl.garnolin.mcdpg.amalia.ui.ext.clear
import nl.garnolin.mcdpg.amalia.ui.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils
import org.koin.core.component.inject

/**
 * An audio player for the embedded inline audio player.
 */
public open class MCDPGAudioEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {
    /**
     * Called for every collected state after all built-in updates, with the same binding, so
     * anything it sets wins over the defaults.
     */
    @ExposedRnBridgeToken
    protected var additionalViewUpdates: ((viewState: AmaliaAudioEmbedViewModel.ViewState, binding: McdpgViewAudioEmbedBinding) -> Unit)? =
        null

    /**
     * Stays null until `setMediaSource`; while it is null, assigning an owner does nothing.
     */
    internal var viewModel: AmaliaAudioEmbedViewModel? = null

    /**
     * Kept so that a repeated `setup` cancels the earlier collection instead of adding a second
     * collector writing to the same views.
     */
    private var uiStateJob: Job? = null

    private val embedSubtitleProvider: EmbedSubtitleProvider by inject()
    /**
     * The callback fires on every assignment, even of the same owner, so each attach or
     * `setMediaSource` with a non-null owner reruns `setup`; a null owner leaves any existing
     * wiring untouched.
     */
    private var lifecycleOwner: LifecycleOwner? by Delegates.observable(null) { _, _, newValue ->
        // If all information is already available, start observing.
        if (newValue != null) {
            viewModel?.let { setup(newValue, it) }
        }
    }

    /**
     * Inflated into this layout on first access, so any method touching `binding` creates the
     * child views.
     */
    internal val binding: McdpgViewAudioEmbedBinding by lazy {
        McdpgViewAudioEmbedBinding.inflate(LayoutInflater.from(context), this, true)
            .also {
                // Lets the thumbnail be clipped to its outline shape.
                it.thumbnailImage.clipToOutline = true
            }
    }

    private val cornerRadius by lazy {
        // 16dp converted to pixels; multiplying by 1f ensures a Float radius.
        MorphingButton.Shape.RoundedCorners(SizeUtils.dp2px(context, 16f) * 1f)
    }

    internal fun handlePlayPauseLoading(
        isLoadingAuthGate: Boolean,
        isPlaying: Boolean,
        isLoading: Boolean,
        live: Boolean
    ) {
        // Branches are checked in order, so loading outranks playing: with isPlaying=true and
        // isLoading=true, all icons hide and the spinner shows.
        when {
            isLoadingAuthGate || isLoading -> {
                binding.pauseIcon.alpha = ALPHA_TRANSPARENT
                binding.playIcon.alpha = ALPHA_TRANSPARENT
                binding.stopIcon.alpha = ALPHA_TRANSPARENT
                // Show the loading indicator
                binding.loadingIndicator.show()
                binding.controlPlayPause.apply {
                    setCornerRadius(cornerRadius, animate = true)
                }
            }
            isPlaying -> {
                // When playing live content, a stop icon replaces the pause icon.
                binding.stopIcon.alpha = if (live == true) ALPHA_OPAQUE else ALPHA_TRANSPARENT
                binding.pauseIcon.alpha = if (live == true) ALPHA_TRANSPARENT else ALPHA_OPAQUE
                binding.playIcon.alpha = ALPHA_TRANSPARENT
                binding.loadingIndicator.hide()
                binding.controlPlayPause.apply {
                    setCornerRadius(cornerRadius, animate = true)
                }
            }
            else -> {
                binding.pauseIcon.alpha = ALPHA_TRANSPARENT
                binding.stopIcon.alpha = ALPHA_TRANSPARENT
                binding.playIcon.alpha = ALPHA_OPAQUE
                binding.loadingIndicator.hide()
                binding.controlPlayPause.apply {
                    // Only the idle state morphs to an oval; loading and playing use the 16dp
                    // rounded shape.
                    setCornerRadius(MorphingButton.Shape.Oval, animate = true)
                }
            }
        }
    }

    /**
     * If `setMediaSource` ran before attachment, the owner found here completes the wiring.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Check if lifecycleOwner is already available.
        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    /**
     * Sets up this view with providing the [audioMediaSource] it should load.
     * @param [audioMediaSource] the media source for the audio content to be loaded.
     */
    public fun setMediaSource(audioMediaSource: AudioAmaliaMediaSource) {
        // Each call builds a fresh view model; the `setup` it triggers rebinds the click listener
        // and replaces the old collection job.
        viewModel = AmaliaAudioEmbedViewModel.Factory().create(
            source = audioMediaSource,
            trackingType = AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedInline
        )

        // Before the view is attached this lookup can yield null, in which case wiring waits for
        // `onAttachedToWindow`.
        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    /**
     * Begins observing current view state and binds its contents to the actual view's data when the lifecycle owner lifecycle's state reaches [Lifecycle.State.STARTED].
     */
    private fun setup(
        lifecycleOwner: LifecycleOwner,
        viewModel: AmaliaAudioEmbedViewModel
    ) {
        // Listeners and collection start first; the initial shape is then set without animation so
        // the first frame does not visibly morph.
        bindClickListeners(viewModel)
        subscribeUiState(lifecycleOwner, viewModel)

        // Controls
        binding.controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, animate = false)
        binding.controlSeekbar.bind(viewModel)
    }

    private fun bindClickListeners(viewModel: AmaliaAudioEmbedViewModel) {
        with(binding.controlPlayPause) {
            setOnClickListener {
                viewModel.onPlayPausePressed()
            }
        }
    }
    /**
     * Live content swaps the seekbar and position text for the live indicator; only non-live
     * content binds seekbar state and shows "position / duration".
     */
    internal fun handleSeekbar(position: String?, duration: String?, live: Boolean, seekbar: SeekbarViewState) {
        if (live) {
            binding.liveIndicator.visibility = View.VISIBLE
            binding.controlSeekbar.visibility = View.GONE
            binding.controlPositionDuration.visibility = View.GONE
        } else {
            binding.liveIndicator.visibility = View.GONE
            binding.controlSeekbar.visibility = View.VISIBLE
            binding.controlPositionDuration.visibility = View.VISIBLE
            binding.controlSeekbar.bind(seekbar)
            binding.controlPositionDuration.text = "$position / $duration"
        }
    }
    private fun subscribeUiState(lifecycleOwner: LifecycleOwner, viewModel: AmaliaAudioEmbedViewModel) {
        val flow = viewModel.viewState
        // Cancelling before relaunching keeps a single collector per view.
        uiStateJob?.cancel()
        uiStateJob = lifecycleOwner.lifecycleScope.launch {
            // Will suspend until lifecycleOwner enters at least LifecycleState.STARTED and cancels when Lifecycle is DESTROYED (onDestroy).
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { state ->
                    binding.also {
                        it.liveIndicatorText.text = state.liveIndicatorText
                        it.title.text = state.title

                        // The publication date is passed as a one-item list, with an empty string
                        // when absent.
                        val subtitleText = embedSubtitleProvider.provide(listOf(state.publicationDateText.orEmpty()), state.isPremiumContent)

                        // The subtitle hides only for non-premium content with empty text; premium
                        // content always shows it.
                        if (!state.isPremiumContent && subtitleText.isEmpty()) {
                            it.subtitle.isVisible = false
                        } else {
                            it.subtitle.text = subtitleText
                            it.subtitle.isVisible = true
                        }

                        // A missing URL clears the image so an earlier thumbnail does not remain
                        // on screen.
                        state.thumbnailUrl?.let { thumbnailUrl ->
                            it.thumbnailImage.loadUrl(thumbnailUrl)
                        } ?: it.thumbnailImage.clear()

                        // The background uses the same URL, blurred, and is cleared the same way.
                        state.thumbnailUrl?.let { thumbnailUrl ->
                            it.backgroundImage.loadBlurredUrl(thumbnailUrl, 8, 40)
                        } ?: it.backgroundImage.clear()

                        // Finished items dim title and subtitle to half opacity, e.g. 0.5f instead
                        // of 1.0f.
                        val isActive = if (state.isFinished) 0.5f else 1.0f
                        it.title.alpha = isActive
                        it.subtitle.alpha = isActive

                        // Runs after the normal title and subtitle are set, so an error message
                        // replaces them for this state.
                        state.errorMessage?.let { message ->
                            it.title.text = message.message
                            it.subtitle.text = message.errorCode.toString()
                        }

                        // Icon state and seekbar are refreshed on every emission, not only on
                        // change.
                        handlePlayPauseLoading(state.isLoadingAuthGate, state.isPlaying, state.isLoading, state.isLive)
                        handleSeekbar(state.timePosition, state.durationText, state.isLive, state.seekbar)

                        // Invoked last, after every built-in update for this state.
                        additionalViewUpdates?.invoke(state, binding)
                    }
                }
            }
        }
    }

    public companion object {
        private const val ALPHA_TRANSPARENT = 0.0001f
        private const val ALPHA_OPAQUE = 1f
    }
}
