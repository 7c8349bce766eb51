/*
 * Hosts an audio player screen inside an overlay activity: it copies each state emitted by the
 * view model into the views and forwards every button press back to the view model. After the
 * single-instance check in onViewCreated, the seekbar and click listeners are bound and a
 * coroutine redraws the whole screen on each emission while the view is started. The player and
 * description pages live in one ViewSwitcher whose child is stepped to match the state enum's
 * ordinal. An error shows a dialog whose dismissal closes the overlay, and a dismissed state
 * closes it directly. A companion flag shared by all instances lets a second instance finish its
 * own activity while the first keeps showing.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.podcast

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import androidx.annotation.AnimRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.common.bind
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgFragmentAudioPlayerBinding
import nl.garnolin.mcdpg.amalia.audio.ui.view.getPlayPauseStopIconRes
import nl.garnolin.mcdpg.amalia.ext.toIntent
import nl.garnolin.mcdpg.amalia.model.ShareInfo
import nl.garnolin.mcdpg.amalia.overlay.ext.findOnBackPressedDispatcherOwner
import nl.garnolin.mcdpg.amalia.overlay.ext.findOverlayCloseListener
import nl.garnolin.mcdpg.amalia.overlay.ui.AmaliaOverlayActivity
import nl.garnolin.mcdpg.amalia.sdk.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.ui.delegate.ViewBindingLazy
import nl.garnolin.mcdpg.amalia.ui.ext.clear
import nl.garnolin.mcdpg.amalia.ui.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl
import nl.garnolin.mcdpg.amalia.ui.ext.onBackPressed
import nl.garnolin.mcdpg.amalia.ui.viewmodel.viewModelFactory
import kotlin.math.abs

public class AmaliaAudioPlayerFragment : Fragment() {

    /**
     * Built lazily from context and view-lifecycle suppliers; the first access is in onCreateView,
     * which returns its root.
     */
    private val binding by ViewBindingLazy(
        { requireContext() },
        { viewLifecycleOwner },
        McdpgFragmentAudioPlayerBinding::inflate,
        null
    )

    /**
     * Scoped to this fragment, so the same view model survives view recreation and configuration
     * changes.
     */
    private val viewModel: AmaliaAudioPlayerViewModel by viewModels {
        viewModelFactory {
            AmaliaAudioPlayerViewModel.Factory().create()
        }
    }

    // Set when another instance was already showing and this one closes the activity
    private var isPendingToClose = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    // region Animations
    private val backInAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_in_down) }
    /**
     * Each animation is loaded once, on the first switch that needs it, and reused for every later
     * step in that direction.
     */
    private val backOutAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_out_down) }
    private val nextInAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_in_up) }
    private val nextOutAnimation: Animation by lazy { loadAnimation(R.anim.mcdpg_slide_out_up) }
    // endregion


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so a duplicate instance finishes its activity; view setup below still runs
        // for it until the activity goes away.
        ensureSingleView()
        binding.controlSeekbar.bind(viewModel)
        bindClickListeners()
        subscribeUiState()

        // Back presses go to the view model for the view's lifetime; if no dispatcher owner is
        // found, default back handling stays.
        findOnBackPressedDispatcherOwner()?.let { bp ->
            bp.onBackPressed(viewLifecycleOwner, viewModel::onBackPressed)
        }
    }

    override fun onDestroyView() {
        // Clears the shared flag unless this instance was the duplicate, so the first instance
        // still counts as showing.
        onCloseSingleView()
        super.onDestroyView()
    }

    private fun bindClickListeners() {
        binding.controlRewind.setOnClickListener { viewModel.onRewindPressed() }
        binding.controlForward.setOnClickListener { viewModel.onForwardPressed() }
        binding.controlPlayPause.setOnClickListener { viewModel.onPlayPausePressed() }
        // Closes the overlay through the listener found for this fragment; nothing happens if none
        // is found.
        binding.minimizeIcon.setOnClickListener {
            findOverlayCloseListener()?.onOverlayCloseClicked()
        }
        binding.controlSpeed.setOnClickListener {
            viewModel.onSpeedPressed()
        }
        binding.toDescriptionButton.setOnClickListener {
            viewModel.onToDescriptionButtonPressed()
        }
        binding.toPlayerButton.setOnClickListener {
            viewModel.onToPlayerButtonPressed()
        }
    }

    private fun subscribeUiState() {
        val viewState = viewModel.viewState
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so a state delivered again on
            // restart repeats its dialog or close.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collect {
                    binding.title.text = it.title
                    binding.subtitle.text = it.subtitle
                    binding.subtitle.isVisible = !it.subtitle.isNullOrBlank()

                    val thumbnailUrl = it.thumbnailUrl
                    binding.thumbnailImage.run {
                        if (thumbnailUrl != null) loadUrl(thumbnailUrl) else clear()
                    }
                    binding.backgroundImage.run {
                        // A null URL clears both images so artwork from an earlier state does not
                        // linger.
                        if (thumbnailUrl != null) loadBlurredUrl(thumbnailUrl, 8, 40) else clear()
                    }

                    // region Seekbar
                    binding.controlPlayPause.setImageResource(getPlayPauseStopIconRes(it.isLive, it.isPlaying))
                    binding.progressContainer.isVisible = it.isLoading
                    binding.progress.isVisible = it.isLoading
                    binding.controlSpeed.text = it.speedText
                    binding.controlPosition.text = it.timePosition
                    binding.controlDurationLeft.text = it.durationLeftText
                    binding.controlSeekbar.bind(it.seekbar)
                    // endregion

                    // region Description
                    binding.toDescriptionButton.text = it.toDescriptionText
                    // Hidden when the description is null or blank, so the description page cannot
                    // be opened with nothing to show.
                    binding.toDescriptionButton.isVisible = !it.description.isNullOrBlank()
                    binding.toPlayerButton.text = it.toPlayerText
                    binding.description.text = it.description
                    binding.descriptionHeader.text = it.descriptionHeader
                    // The child index follows the State enum ordinal, so the enum order must match
                    // the child order in the layout.
                    binding.playerDescriptionViewSwitcher.setState(it.state)
                    // endregion

                    binding.shareIcon.bindShareInfo(it.shareInfo)
                    binding.liveIndicatorText.text = it.liveIndicatorText
                    handleLiveState(it.isLive)

                    // Every emission that carries an error opens a new dialog; nothing here
                    // suppresses repeats.
                    it.errorMessage?.let(::showAlertDialog)

                    if (it.isDismissed) {
                        findOverlayCloseListener()?.onOverlayCloseClicked()
                    }
                }
            }
        }
    }

    // Steps the switcher forward or back until the displayed child matches the state
    private fun ViewSwitcher.setState(state: AmaliaAudioPlayerViewModel.ViewState.State) {
        // With child 1 shown and a state of ordinal 0 the distance is -1, giving one goBack; equal
        // values give no step.
        val distance = (state.ordinal - displayedChild)
        if (distance < 0) {
            repeat(abs(distance)) { goBack() }
        } else {
            repeat(distance) { goNext() }
        }
    }

    private fun ViewSwitcher.goBack() {
        // Animations are set before each step so the slide direction matches the step direction.
        inAnimation = backInAnimation
        outAnimation = backOutAnimation
        showPrevious()
    }

    private fun ViewSwitcher.goNext() {
        inAnimation = nextInAnimation
        outAnimation = nextOutAnimation
        showNext()
    }

    private fun loadAnimation(@AnimRes id: Int): Animation {
        return AnimationUtils.loadAnimation(context, id)
    }

    private fun handleLiveState(isLive: Boolean) {
        // Live playback hides position, time left, seekbar, rewind, forward and speed, and shows
        // the live indicator instead.
        binding.controlPosition.isVisible = !isLive
        binding.controlDurationLeft.isVisible = !isLive
        binding.controlSeekbar.isVisible = !isLive

        binding.liveIndicator.isVisible = isLive

        binding.controlRewind.isVisible = !isLive
        binding.controlForward.isVisible = !isLive

        binding.controlSpeed.isVisible = !isLive
    }

    private fun showAlertDialog(errorMessage: HumanReadableErrorMessage) {
        // The neutral button has no listener of its own but still dismisses the dialog, and any
        // dismissal closes the overlay.
        AlertDialog.Builder(requireContext())
            .setTitle(errorMessage.title)
            .setMessage(errorMessage.message)
            .setNeutralButton(errorMessage.buttonText, null)
            .setOnDismissListener { findOverlayCloseListener()?.onOverlayCloseClicked() }
            .create()
            .show()
    }

    private fun AppCompatImageButton.bindShareInfo(shareInfo: ShareInfo?) {
        // With no share info the button is hidden and its listener cleared, so a click bound for
        // an earlier state cannot fire.
        isVisible = shareInfo != null

        if (shareInfo != null) {
            setOnClickListener {
                // The press is reported before the share activity starts, using the share info
                // captured when this state was bound.
                viewModel.onShareButtonPressed()
                val context = requireContext()
                startActivity(shareInfo.toIntent(context))
            }
        } else {
            setOnClickListener(null)
        }
    }

    public companion object {

        /**
         * One flag for the whole process, shared by every instance of this fragment.
         */
        private var isShowing = false

        public fun wrapOverlayIntent(context: Context): Intent {
            // The overlay activity gets this fragment's class and an empty argument bundle to host
            // it.
            return Intent(context, AmaliaOverlayActivity::class.java)
                .putExtra(
                    "FRAGMENT_CLASS",
                    AmaliaAudioPlayerFragment::class.java
                )
                .putExtra("FRAGMENT_ARGS", bundleOf())
        }
    }

    private fun ensureSingleView() {
        // A second instance finishes its own activity and marks itself so its onDestroyView leaves
        // the flag set for the first.
        if (isShowing) {
            isPendingToClose = true
            requireActivity().finish()
        }
        isShowing = true
    }

    private fun onCloseSingleView() {
        // Only an instance that did not close itself as a duplicate clears the flag.
        if (!isPendingToClose) {
            isShowing = false
        }
    }
}
