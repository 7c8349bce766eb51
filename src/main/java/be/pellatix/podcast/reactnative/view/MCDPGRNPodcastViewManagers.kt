package be.pellatix.podcast.reactnative.view

import be.pellatix.podcast.reactnative.properties.AudioStreamProperties
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

/**
 * The podcast episode embed, under its class name; JavaScript sets the episode's id.
 */
class MCDPGRNPodcastEpisodeViewManager : SimpleViewManager<MCDPGRNPodcastEpisodeView>() {
	override fun getName(): String = "MCDPGRNPodcastEpisodeView"

	override fun createViewInstance(reactContext: ThemedReactContext) = MCDPGRNPodcastEpisodeView(reactContext)

	@ReactProp(name = "id")
	fun setEpisodeId(view: MCDPGRNPodcastEpisodeView, id: String) {
		view.setId(id)
	}
}

/**
 * The radio stream embed; a stream without a url is ignored.
 */
class MCDPGRNAudioStreamViewManager : SimpleViewManager<MCDPGRNAudioStreamView>() {
	override fun getName(): String = "MCDPGRNAudioStreamView"

	override fun createViewInstance(reactContext: ThemedReactContext) = MCDPGRNAudioStreamView(reactContext)

	@ReactProp(name = "audioStream")
	fun setAudioStream(view: MCDPGRNAudioStreamView, audioStream: ReadableMap) {
		AudioStreamProperties.fromReadableMap(audioStream)?.let(view::setAudioStreamProperties)
	}
}
