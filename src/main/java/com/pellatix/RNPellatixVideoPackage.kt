/*
 * Registers the library with React Native: two native modules, for player control and for storage,
 * and the single video view manager. The modules receive the application context, and the view
 * manager is built with no arguments.
 */
package com.pellatix

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.pellatix.storage.MCVideoStorageModule

class RNPellatixVideoPackage : ReactPackage {
    /**
     * The list is mutable, as the ReactPackage signature requires. It holds the control module and
     * the storage module.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val list =  mutableListOf<NativeModule>()
        list.add(RNPellatixVideoJavaModule(reactContext))
        list.add(MCVideoStorageModule(reactContext))
        return list
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*,*>> {
        return listOf(RNPellatixVideoViewManager())
    }
}
