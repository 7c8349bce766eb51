/*
 * Turns one playlist entry view model into a recycler row. When the row is populated, a click on
 * it is forwarded to the view model, and the title and a subtitle are filled in. The playback
 * state then drives the play icon, the animated audio indicator and a circular progress ring, and
 * completed entries get a dimmed title. The subtitle helper is injected through Koin, so Koin must
 * be running before the first populate.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import android.view.View
import android.widget.TextView

import com.google.android.material.progressindicator.CircularProgressIndicator

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.audio.ui.embed.EmbedSubtitleProvider
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.AmaliaPodcastPlaylistItemViewModel.Data.State
import nl.garnolin.mcdpg.amalia.audio.ui.view.AudioIndicator
import nl.garnolin.mcdpg.amalia.sdk.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

import org.koin.core.component.inject

internal class PodcastPlaylistItemWrapper(
    private val viewModel: AmaliaPodcastPlaylistItemViewModel
) : BaseItemWrapper<McdpgHolderPodcastPlaylistItemBinding>(
    layout = R.layout.mcdpg_holder_podcast_playlist_item,
    span = 1
), AmaliaKoinComponent {
    companion object {}

    /**
     * The mcId identifies the row, while the hash below reflects its contents, so an entry keeps
     * its identity when its state or progress changes.
     */
    override fun contentId() = viewModel.data.mcId

    /**
     * The hash string follows the data's hashCode, so any data change that hashCode covers gives a
     * new hash for the same id.
     */
    override fun contentHash() = viewModel.data.hashCode().toString()

    /**
     * Koin's inject() resolves lazily, on the first access inside populate, not when the wrapper
     * is created.
     */
    private val embedSubtitleProvider: EmbedSubtitleProvider by inject()

    override fun populate(binding: McdpgHolderPodcastPlaylistItemBinding) {
        super.populate(binding)

        binding.root.setOnClickListener { viewModel.onClick() }

        binding.titleText.text = viewModel.data.title
        // The length and date texts go in front of the image, which is shown only for premium
        // entries.
        binding.subtitleText.text = embedSubtitleProvider.provide(
            preImage = listOf(viewModel.data.lengthText, viewModel.data.dateText),
            showImage = viewModel.data.isPremium
        )

        binding.playIcon.bindPlayIconState(viewModel.data.state)
        binding.audioIndicatorIcon.bindAudioIndicatorIconState(viewModel.data.state)

        binding.progressCircular.setProgressState(state = viewModel.data)
        binding.titleText.setHalfTransparent(viewModel.data.isCompleted)
    }

    /**
     * The indicator is the reverse of the play icon: it is visible while Playing, Paused or
     * Loading, but it animates only while Playing.
     */
    private fun AudioIndicator.bindAudioIndicatorIconState(state: State) {
        // A near-zero alpha hides the view while keeping it laid out
        alpha = when (state) {
            State.Playing,
            State.Paused,
            State.Loading -> 1f

            State.Stopped -> 0.0001f
        }

        when (state) {
            State.Playing -> start()

            State.Paused,
            State.Stopped,
            State.Loading -> stop()
        }
    }

    /**
     * The play icon shows only when the entry is Stopped; in every other state it stays laid out
     * but is effectively invisible, so the two icons never show at the same time.
     */
    private fun View.bindPlayIconState(state: State) {
        alpha = when (state) {
            State.Playing,
            State.Paused,
            State.Loading -> 0.0001f

            State.Stopped -> 1f
        }
    }

    private fun CircularProgressIndicator.setProgressState(
        state: AmaliaPodcastPlaylistItemViewModel.Data
    ) {
        // The ring is empty while the entry is active and shows saved progress only once it is
        // Stopped; for example, a playthroughPercentage of 0.42 on an unfinished entry gives (0.42
        // * 100).toInt() = 42, and a completed entry always shows 100.
        val progress = when (state.state) {
            State.Playing,
            State.Paused,
            State.Loading -> 0

            State.Stopped -> if (state.isCompleted) {
                100
            } else {
                (state.playthroughPercentage * 100f).toInt()
            }
        }

        // The max is set before the progress, so the value is read on a 0 to 100 scale.
        max = 100
        // Passing true animates the ring toward the new value instead of jumping to it.
        setProgressCompat(progress, true)
    }

    private fun TextView.setHalfTransparent(toggle: Boolean) {
        alpha = if (toggle) 0.5f else 1f
    }
}
