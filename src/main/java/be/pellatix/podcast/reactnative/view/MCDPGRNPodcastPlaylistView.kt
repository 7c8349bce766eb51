/*
 * Adapts the library's playlist embed view for React Native. Setup hands the show and playlist
 * slugs to the library. Every view state change, and every layout with zero height, schedules a
 * main-thread relayout at a fixed 455 dp height.
 */
package be.pellatix.podcast.reactnative.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewPodcastPlaylistEmbedBinding
import nl.garnolin.mcdpg.amalia.audio.ui.embed.playlist.MCDPGPodcastPlaylistEmbedView

open class MCDPGRNPodcastPlaylistView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  @AttrRes defStyleAttr: Int = 0,
) : MCDPGPodcastPlaylistEmbedView(context, attrs, defStyleAttr) {

  private val main: CoroutineScope get() = CoroutineScope(Dispatchers.Main)

  fun setup(showSlug: String, playlistSlug: String) {
    setupPlaylist(showSlug, playlistSlug)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // When top equals bottom the view has no height, so it is remeasured and laid out at 455 dp.
    if (top == bottom) {
      relayoutView()
    }
  }

  override fun onViewStateChange(binding: McdpgViewPodcastPlaylistEmbedBinding) {
    super.onViewStateChange(binding)
    relayoutView()
  }

  private fun relayoutView() = main.launch {
    RelayoutUtil.relayoutView(this@MCDPGRNPodcastPlaylistView, 455f)
  }

  companion object {}
}
