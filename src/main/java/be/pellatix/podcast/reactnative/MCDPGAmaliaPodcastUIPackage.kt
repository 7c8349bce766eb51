/*
 * Hands React Native one native module and three view managers. React Native calls both methods
 * with the app's ReactApplicationContext, and each call builds fresh instances.
 */
package be.pellatix.podcast.reactnative

import be.pellatix.podcast.reactnative.view.MCDPGRNAudioStreamViewManager
import be.pellatix.podcast.reactnative.view.MCDPGRNPodcastEpisodeViewManager
import be.pellatix.podcast.reactnative.view.MCDPGRNPodcastPlaylistViewManager
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * Registers the older podcast player's module and its embed views with React Native.
 */
class MCDPGAmaliaPodcastUIPackage : ReactPackage {
	/**
	 * Only the module receives the context; the view managers get theirs per view in
	 * createViewInstance.
	 */
	override fun createNativeModules(
		reactContext: ReactApplicationContext
	): List<NativeModule> = listOf(
		MCDPGAmaliaPodcastUIModule(reactContext)
	)

	/**
	 * Each manager's getName is the component name JavaScript uses to create its view.
	 */
	override fun createViewManagers(
		reactContext: ReactApplicationContext
	): List<ViewManager<*, *>> = listOf(
		MCDPGRNPodcastEpisodeViewManager(),
		MCDPGRNPodcastPlaylistViewManager(),
		MCDPGRNAudioStreamViewManager(),
	)
}
