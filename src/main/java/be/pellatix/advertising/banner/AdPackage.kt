/*
 * Registers the ad SDK's native pieces with React Native. Each call builds new instances, so no
 * module or view manager is shared between calls.
 */
package be.pellatix.advertising.banner

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import be.pellatix.advertising.banner.interstitial.RNInterstitialModule
import be.pellatix.advertising.banner.view.AdViewManager

/**
 * The ad SDK's React Native package: the "Ad" view and the "RNInterstitialManager" module.
 */
class AdPackage : ReactPackage {
    /**
     * Only the interstitial module is given reactContext; the view manager is built without it.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(RNInterstitialModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> =
        listOf(AdViewManager())
}
