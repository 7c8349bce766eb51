package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher

/**
 * The package the older React Native host registers with its analytics dispatcher (written from its caller,
 * ReactNativePackagesBuilder); no file declares a module or view of it, so it registers none.
 */
class TrackingPackage(private val analyticsDispatcher: AnalyticsDispatcher) : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext) = mutableListOf<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
