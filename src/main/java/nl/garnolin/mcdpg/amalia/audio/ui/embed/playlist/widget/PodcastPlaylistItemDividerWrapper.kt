/*
 * Supplies the divider row placed between playlist rows; it binds no data.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.widget

import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewPodcastPlaylistDividerBinding
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

internal class PodcastPlaylistItemDividerWrapper : BaseItemWrapper<McdpgViewPodcastPlaylistDividerBinding>(
    layout = R.layout.mcdpg_view_podcast_playlist_divider,
    span = 1
) {
    /**
     * The id comes only from the layout resource number, so every divider instance reports the
     * same id and hash.
     */
    override fun contentId() = layout.toString()

    override fun contentHash() = contentId()
}
