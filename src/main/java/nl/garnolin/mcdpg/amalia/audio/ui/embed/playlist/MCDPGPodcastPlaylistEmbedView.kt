/*
 * A custom FrameLayout that renders a podcast playlist embed from a Koin-injected view model's
 * viewState flow. When attached with a view tree lifecycle owner, it wires the play/pause/retry
 * click, binds the seekbar and collects viewState while the owner is at least STARTED. Detaching
 * cancels that collection. Each Error, Loading or Ready state is written into the inflated binding
 * by a matching method, and then the open onViewStateChange hook runs. Ready states also set the
 * play button's shape and icons, the overflow or close button, and whether the description
 * replaces the controls.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.common.bind
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewPodcastPlaylistEmbedBinding
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.MorphingButton
import nl.garnolin.mcdpg.amalia.ui.ext.clear
import nl.garnolin.mcdpg.amalia.ui.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl
import nl.garnolin.mcdpg.amalia.ui.ext.setDrawableAnimated
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils
import org.koin.core.component.inject

@Suppress("TooManyFunctions")
open class MCDPGPodcastPlaylistEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {

    /**
     * Koin's inject is lazy, so the view model is resolved on first use, which is either
     * setupPlaylist or the first attach.
     */
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel by inject()
    /**
     * Holds the running collection coroutine so a later attach or a detach can cancel it. It is
     * null while nothing is collecting.
     */
    private var uiStateJob: Job? = null

    /**
     * The layout is inflated and added to this view on first access to binding. clipToOutline
     * makes the thumbnail clip its drawing to its outline.
     */
    private val binding by lazy {
        McdpgViewPodcastPlaylistEmbedBinding.inflate(LayoutInflater.from(context), this, true).apply {
            thumbnailImage.clipToOutline = true
        }
    }
    /**
     * Radius of 16dp converted to pixels. The button morphs to this shape while loading or
     * playing.
     */
    private val cornerRadius: MorphingButton.Shape.RoundedCorners by lazy {
        MorphingButton.Shape.RoundedCorners(SizeUtils.dp2px(context, 16F) * 1F)
    }
    private val closeDrawable by lazy { ContextCompat.getDrawable(context, R.drawable.mcdpg_ic_close) }
    private val overflowDrawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.mcdpg_ic_podcast_embed_overflow)
    }

    /**
     * Returns the overflow icon when the menu may be opened, otherwise the close icon. Either can
     * be null, because ContextCompat.getDrawable returns a nullable value.
     */
    private fun getOverflowDrawable(isOverflowAccessible: Boolean): Drawable? =
        when (isOverflowAccessible) {
            true -> overflowDrawable
            false -> closeDrawable
        }

    fun setNestedRecyclerViewScrollingEnabled(value: Boolean) {
        binding.playlistRecyclerView.setNestedRecyclerViewScrollingEnabled(value)
    }

    companion object {}

    /**
     * Called after every state has been applied, with the same binding, so subclass changes
     * override the state-specific binding. The default does nothing.
     */
    open fun onViewStateChange(binding: McdpgViewPodcastPlaylistEmbedBinding) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a view tree lifecycle owner, setup is skipped entirely: no click handling, no
        // seekbar binding and no state rendering. Otherwise setup runs again on every attach.
        setup(findViewTreeLifecycleOwner() ?: return, viewModel)
    }

    override fun onDetachedFromWindow() {
        // The job is cancelled before super so no further state is written into a detached view.
        uiStateJob?.cancel()
        uiStateJob = null
        super.onDetachedFromWindow()
    }

    /**
     * The view only forwards the slugs. What is shown follows from the states the view model emits
     * on viewState.
     */
    fun setupPlaylist(showSlug: String, playlistSlug: String) {
        viewModel.setupPlaylist(showSlug, playlistSlug)
    }

    private fun setup(
        lifecycleOwner: LifecycleOwner,
        viewModel: AmaliaPodcastPlaylistEmbedViewModel,
    ) {
        bindClickListeners(viewModel)
        subscribeUiState(lifecycleOwner, viewModel)
        // Starts the button as an oval without animation, so it does not visibly morph on first
        // display.
        binding.controlPlayPauseRetry.setCornerRadius(MorphingButton.Shape.Oval, animate = false)
        binding.controlSeekbar.bind(viewModel)
    }

    private fun bindClickListeners(viewModel: AmaliaPodcastPlaylistEmbedViewModel) {
        binding.controlPlayPauseRetry.setOnClickListener {
            viewModel.onPlayPauseRetryPressed()
        }
    }

    private fun subscribeUiState(
        lifecycleOwner: LifecycleOwner,
        viewModel: AmaliaPodcastPlaylistEmbedViewModel,
    ) {
        // Cancelling any earlier job keeps two collectors from writing into the same binding after
        // repeated attaches.
        uiStateJob?.cancel()
        uiStateJob = lifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the owner reaches STARTED and is cancelled when it
            // drops below, so no UI updates happen while the owner is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { state ->
                    when (state) {
                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error -> {
                            subscribeErrorState(state)
                        }

                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Loading -> {
                            subscribeLoadingState()
                        }

                        is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready -> {
                            subscribeReadyState(state)
                        }
                    }
                    onViewStateChange(binding)
                }
            }
        }
    }

    /**
     * Loading clears the background, shows the list's placeholder scaffold and the spinner, and
     * disables seeking with the thumb hidden.
     */
    private fun subscribeLoadingState() {
        binding.apply {
            backgroundImage.clear()
            backgroundImageShade.alpha = ALPHA_HIDDEN
            playlistRecyclerView.setScaffoldVisibility(isShown = true)
            bindLoadingState(binding)
            titleText.text = viewModel.loadingText
            subtitleText.text = null
            controlPositionDuration.alpha = ALPHA_HIDDEN
            controlSeekbar.userSeekAble = false
            controlSeekbar.hideThumb(true)
        }
    }

    /**
     * Same layout as loading, but it shows the retry icon and the error's subtitle, and
     * bindRetryState removes the overflow button.
     */
    private fun subscribeErrorState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error) {
        binding.apply {
            backgroundImage.clear()
            backgroundImageShade.alpha = ALPHA_HIDDEN
            playlistRecyclerView.setScaffoldVisibility(isShown = true)
            bindRetryState(binding)
            titleText.text = viewModel.errorText
            subtitleText.text = state.subtitle
            controlPositionDuration.alpha = ALPHA_HIDDEN
            controlSeekbar.userSeekAble = false
            controlSeekbar.hideThumb(true)
        }
    }

    private fun subscribeReadyState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            titleText.text = state.title
            subtitleText.text = state.subtitle
            thumbnailImage.let {
                // A null thumbnail URL clears the image rather than leaving an earlier one in
                // place. The background below follows the same rule.
                state.thumbnailUrl?.let { url -> it.loadUrl(url) } ?: it.clear()
            }
            backgroundImage.let {
                state.thumbnailUrl?.let { url -> it.loadBlurredUrl(url, 8, 40) } ?: it.clear()
            }
            backgroundImageShade.alpha = ALPHA_SHOWN
            // Either kind of loading shows the spinner, whatever isPlayerPlaying says.
            handlePlayerPlayPauseLoading(state.isAuthGateLoading, state.isPlayerPlaying, state.isPlayerLoading)
            controlPositionDuration.bindDurationText(state)
            controlSeekbar.bind(state.seekbar)
            playlistRecyclerView.setPlaylistItems(state.episodes)
            handleOverflowMenu(state)
            handleDescriptionState(state)
        }
    }

    private fun TextView.bindDurationText(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        // Visible only when both values are present. For example, positions "1:02" and "3:30"
        // produce the text "1:02 / 3:30".
        alpha = if (state.timePosition != null && state.durationText != null) {
            ALPHA_SHOWN
        } else {
            ALPHA_HIDDEN
        }
        text = "${state.timePosition} / ${state.durationText}"
    }

    /**
     * All icons hidden, spinner shown, button morphed to rounded corners.
     */
    private fun bindLoadingState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.alpha = ALPHA_HIDDEN
        binding.playIcon.alpha = ALPHA_HIDDEN
        binding.retryIcon.alpha = ALPHA_HIDDEN
        binding.loadingIndicator.show()
        binding.controlPlayPauseRetry.setCornerRadius(cornerRadius, animate = true)
    }

    /**
     * Playing keeps the rounded-corner shape used while loading. Paused and retry return to the
     * oval, so the shape itself signals whether playback is active.
     */
    private fun bindPlayingState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.alpha = ALPHA_SHOWN
        binding.playIcon.alpha = ALPHA_HIDDEN
        binding.retryIcon.alpha = ALPHA_HIDDEN
        binding.overflow.isVisible = true
        binding.loadingIndicator.hide()
        binding.controlPlayPauseRetry.setCornerRadius(cornerRadius, animate = true)
    }

    private fun bindPausedState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.pauseIcon.alpha = ALPHA_HIDDEN
        binding.retryIcon.alpha = ALPHA_HIDDEN
        binding.apply {
            playIcon.alpha = ALPHA_SHOWN
            overflow.isVisible = true
            loadingIndicator.hide()
            controlPlayPauseRetry.setCornerRadius(MorphingButton.Shape.Oval, animate = true)
        }
    }

    private fun bindRetryState(binding: McdpgViewPodcastPlaylistEmbedBinding) {
        binding.apply {
            pauseIcon.alpha = ALPHA_HIDDEN
            playIcon.alpha = ALPHA_HIDDEN
            retryIcon.alpha = ALPHA_SHOWN
            // isGone also removes the button from layout. handleOverflowMenu makes it visible
            // again on the next Ready state.
            overflow.isGone = true
            loadingIndicator.hide()
            controlPlayPauseRetry.setCornerRadius(MorphingButton.Shape.Oval, animate = true)
        }
    }

    private fun handlePlayerPlayPauseLoading(
        isAuthGateLoading: Boolean,
        isPlaying: Boolean,
        isLoading: Boolean
    ) {
        val isTransportLoading = isAuthGateLoading || isLoading
        // The branches cover every combination. For example, auth gate false, loading false and
        // playing true shows the pause icon. Any true loading flag takes the first branch.
        when {
            isTransportLoading -> bindLoadingState(binding)
            !isTransportLoading && isPlaying -> bindPlayingState(binding)
            !isTransportLoading && !isPlaying -> bindPausedState(binding)
        }
    }

    private fun handleOverflowMenu(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            // Runs on every Ready state. The click listener captures that state's
            // isOverflowAccessible value, so it is replaced each time.
            overflow.setDrawableAnimated(getOverflowDrawable(state.isOverflowAccessible))
            overflow.isVisible = true
            overflow.setOnClickListener {
                onOverflowClick(state.isOverflowAccessible)
            }
        }
    }

    /**
     * An accessible overflow opens the menu. Otherwise the same button acts as close.
     */
    private fun onOverflowClick(isOverflowAccessible: Boolean) {
        when (isOverflowAccessible) {
            true -> showOverflowMenu(binding.overflow)
            false -> viewModel.onCloseClicked()
        }
    }

    private fun showOverflowMenu(anchor: View) {
        // The menu holds a single description item, anchored to the overflow button and aligned
        // right.
        val popupMenu = PopupMenu(context, anchor, Gravity.RIGHT).apply {
            menu.add(
                R.id.mcdpg_menu_item_overflow_description_group,
                R.id.mcdpg_menu_item_overflow_description,
                0,
                viewModel.descriptionText,
            )
        }
        popupMenu.show()
        // Setting the listener after show still works, because it is only called when an item is
        // tapped. Returning true marks the click as handled.
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.mcdpg_menu_item_overflow_description -> viewModel.onDescriptionClicked()
                else -> Unit
            }
            popupMenu.dismiss()
            true
        }
    }

    /**
     * The description and the playback controls are mutually exclusive: showing one hides the
     * other.
     */
    private fun handleDescriptionState(state: AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready) {
        binding.apply {
            playlistRecyclerView.setDescription(state.description)
            playlistRecyclerView.setDescriptionVisibility(state.isDescriptionShown)
            controlsContainer.isVisible = !state.isDescriptionShown
        }
    }
}

// Near-zero alpha hides a view while keeping it in the layout.
private const val ALPHA_HIDDEN = 0.0001F
/**
 * Fully opaque, used for every visible state.
 */
private const val ALPHA_SHOWN = 1F
