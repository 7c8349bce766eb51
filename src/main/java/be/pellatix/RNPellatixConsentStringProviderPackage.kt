/*
 * Registers the consent module with React Native so the JavaScript side can reach it; the package
 * contributes a single native module and no views.
 */
package be.pellatix

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class RNPellatixConsentStringProviderPackage : ReactPackage {
    /**
     * A fresh module is built for each context React Native passes in.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
            ArrayList<NativeModule>().apply {
                add(RNPellatixConsentStringProviderModule(reactContext))
            }

    /**
     * An empty list, since the package supplies no native UI components.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> = ArrayList<ViewManager<View, ReactShadowNode<*>>>()
}
