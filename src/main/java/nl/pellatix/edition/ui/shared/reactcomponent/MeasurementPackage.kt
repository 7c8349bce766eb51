package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The package the older React Native host registers under this name (written from its caller,
 * ReactNativePackagesBuilder); no file declares a module or view of it, so it registers none.
 */
class MeasurementPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext) = mutableListOf<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
