package com.pellatix.trackerproperties

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

/**
 * The package the older React Native host registers under this name (written from its caller,
 * nl/pellatix/edition/ReactNativePackagesBuilder); no file declares a module or view of it, so it registers
 * none.
 */
class MCDPGAdTagPropertiesPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext) = mutableListOf<NativeModule>()

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
