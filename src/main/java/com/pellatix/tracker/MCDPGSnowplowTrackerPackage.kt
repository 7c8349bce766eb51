/*
 * Registers the tracker with React Native: every createNativeModules call builds one new
 * MCDPGSnowplowTrackerModule for the given context, and no view managers are supplied.
 */
package com.pellatix.trackerproperties

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class MCDPGSnowplowTrackerPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return arrayListOf<NativeModule>(MCDPGSnowplowTrackerModule(reactContext))
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
