/*
 * Supplies a layout-only placeholder row, shown four times while the playlist loads; it binds no
 * data, and its id and hash both come from the layout resource number, so all placeholder rows
 * report the same identity.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgHolderPodcastPlaylistScaffoldItemBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistScaffoldItemWrapper : BaseItemWrapper<McdpgHolderPodcastPlaylistScaffoldItemBinding>(
    layout = R.layout.mcdpg_holder_podcast_playlist_scaffold_item,
    span = 1
) {
    override fun contentId() = layout.toString()

    override fun contentHash() = contentId()
}
