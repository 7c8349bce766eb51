/*
 * Registers the podcast player bridge with React Native, supplying one native module and no view
 * managers.
 */
package be.pellatix.podcast.reactnative

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNPellatixPodcastPackage : ReactPackage {
	override fun createViewManagers(
		reactContext: ReactApplicationContext
	): List<ViewManager<*, *>> {
		return emptyList()
	}

	override fun createNativeModules(
		reactContext: ReactApplicationContext
	): List<NativeModule> {
		// A new module instance is built for each React context passed in.
		return listOf(
            PodcastPlayerModule(reactContext)
        )
	}
}
