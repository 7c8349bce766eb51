/*
 * Opens the fullscreen podcast or radio player from React Native, through a module registered as
 * RNMCDPGAmaliaPodcastUIModule. Each method turns the JS map into a media source with
 * RNMCDPGMediaSourceFactory. It starts an activity only when the source is the kind that method
 * handles, and ignores other kinds. Both methods need the current activity to be an
 * AppCompatActivity; otherwise the call does nothing.
 */
package be.pellatix.podcast.reactnative

import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import nl.garnolin.mcdpg.amalia.audio.ui.podcast.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.mediasource.ext.getContentId
import nl.garnolin.mcdpg.amalia.mediasource.rn.RNMCDPGMediaSourceFactory
import nl.garnolin.mcdpg.amalia.mediasource.types.GameAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.ProductionMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.RadioMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlAdMediaSource
import nl.garnolin.mcdpg.amalia.mediasource.types.UrlMediaSource

class MCDPGAmaliaPodcastUIModule(
	private val reactContext: ReactApplicationContext
) : ReactContextBaseJavaModule(reactContext) {

	companion object {
		const val MODULE_NAME = "RNMCDPGAmaliaPodcastUIModule"
	}

	/**
	 * Built lazily, so the intent factory is created on the first fullscreen request and then
	 * reused.
	 */
	private val intentFactory by lazy { MCDPGAudioIntentFactory.create() }

	@ReactMethod
	fun startFullscreenPodcast(map: ReadableMap) = withCurrentActivity {
		// Only MyChannels podcast and Omny sources open the podcast screen, keyed by their content
		// id; every other listed source returns without effect.
		when (val source = RNMCDPGMediaSourceFactory.fromHashMap(map.toHashMap())) {
			is MyChannelsPodcastMediaSource,
			is OmnyMediaSource -> it.startActivity(intentFactory.createPodcastIntent(it, source.getContentId(), false))
			is RadioMediaSource,
			is GameAdMediaSource,
			is UrlAdMediaSource,
			is MyChannelsMediaSource,
			is ProductionMediaSource,
			is UrlMediaSource -> return@withCurrentActivity
		}
	}

	@ReactMethod
	fun startFullscreenRadio(map: ReadableMap) = withCurrentActivity {
		// Radio sources pass their title, thumbnail and stream straight into the radio intent;
		// every other source kind is skipped.
		when (val source = RNMCDPGMediaSourceFactory.fromHashMap(map.toHashMap())) {
			is RadioMediaSource -> it.startActivity(
					intentFactory.createRadioIntent(it, source.title, source.thumbnail, source.stream, false)
			)
			is MyChannelsPodcastMediaSource,
			is OmnyMediaSource,
			is GameAdMediaSource,
			is UrlAdMediaSource,
			is MyChannelsMediaSource,
			is ProductionMediaSource,
			is UrlMediaSource -> return@withCurrentActivity
		}
	}

	private fun withCurrentActivity(block: (AppCompatActivity) -> Unit) {
		(reactContext.currentActivity as? AppCompatActivity)?.let(block)
	}

	override fun getName(): String = MODULE_NAME
}
