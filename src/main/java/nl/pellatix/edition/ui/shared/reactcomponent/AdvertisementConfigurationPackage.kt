package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import nl.pellatix.edition.domain.advertisement.AdvertisementConfigurationCacheImpl

/**
 * Registers [AdvertisementConfigurationModule] on the app's ad configuration cache. Written from its caller,
 * the older React Native host's ReactNativePackagesBuilder.
 */
class AdvertisementConfigurationPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        mutableListOf(AdvertisementConfigurationModule(reactContext, AdvertisementConfigurationCacheImpl))

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
