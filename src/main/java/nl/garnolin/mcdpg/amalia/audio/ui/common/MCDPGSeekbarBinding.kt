/*
 * Connects MCDPGSeekbar to the seekbar model in both directions. Touch events go out as start,
 * progress and stop calls, and view state is copied back onto the bar.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.ui.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.ui.seekbar.SeekParams

fun MCDPGSeekbar.bind(viewModel: SeekbarViewModel) {
    this@bind.setOnSeekChangeListener(object : OnSeekChangeListener {
        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            viewModel.onSeekingStart()
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // Stop reports the bar's progress at release rather than the last value passed to
            // onSeeking.
            val finalSeekPositionValue = seekBar.progress
            viewModel.onSeekingStop(finalSeekPositionValue)
        }

        override fun onSeeking(seekParams: SeekParams) {
            // Changes not flagged as coming from the user are ignored, so progress set in code is
            // not reported as seeking.
            if (seekParams.fromUser) {
                viewModel.onSeeking(seekParams.progress)
            }
        }
    })
}

/**
 * Copies the view state onto the seekbar; the thumb is hidden when isVisible is false.
 */
fun MCDPGSeekbar.bind(viewState: SeekbarViewState) {
    this.userSeekAble = viewState.isEnabled
    this.hideThumb(viewState.isVisible.not())

    this.max = viewState.max
    this.progress = viewState.progress.toLong()
    this.secondaryProgress = viewState.bufferedProgress
}
