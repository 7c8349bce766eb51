/*
 * Wraps the playlist description as one recycler row that writes the text into its layout, using
 * that same text as both the row's identity and its content hash.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistDescriptionItemBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistDescriptionWrapper(
    private val description: String
) : BaseItemWrapper<McdpgHolderPodcastPlaylistDescriptionItemBinding>(
    layout = R.layout.mcdpg_holder_podcast_playlist_description_item,
    span = 1
) {
    /**
     * Two description rows with equal text report the same id.
     */
    override fun contentId() = description

    override fun contentHash() = description

    override fun populate(binding: McdpgHolderPodcastPlaylistDescriptionItemBinding) {
        super.populate(binding)

        binding.description.text = description
    }
}
