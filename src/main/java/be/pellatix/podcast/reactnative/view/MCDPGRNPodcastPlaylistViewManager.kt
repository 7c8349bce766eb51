/*
 * React Native creates one view per use of the JS component named by getName. It calls setPlaylist
 * whenever the playlist prop is set or changes.
 */
package be.pellatix.podcast.reactnative.view

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * The podcast playlist embed; JavaScript sets the show's and the playlist's slugs.
 */
class MCDPGRNPodcastPlaylistViewManager : SimpleViewManager<MCDPGRNPodcastPlaylistView>() {
	override fun getName(): String = "MCDPGRNPodcastPlaylistView"

	override fun createViewInstance(reactContext: ThemedReactContext) = MCDPGRNPodcastPlaylistView(reactContext)

	@ReactProp(name = "playlist")
	fun setPlaylist(view: MCDPGRNPodcastPlaylistView, playlist: ReadableMap) {
		// A null slug becomes an empty string, so setup always gets two strings; for example, a
		// map with only showSlug "a" calls setup("a", "").
		view.setup(playlist.getString("showSlug").orEmpty(), playlist.getString("playlistSlug").orEmpty())
	}
}
