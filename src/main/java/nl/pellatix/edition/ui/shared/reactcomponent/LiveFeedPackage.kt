/*
 * Registers a LiveFeedModule with React Native, handing it the analytics dispatcher the package
 * was built with, and adds no view managers.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher

class LiveFeedPackage(private val analyticsDispatcher: AnalyticsDispatcher) : ReactPackage {

    /**
     * Unlike the goal alert package, this creates a new module instance on every call.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        listOf(LiveFeedModule(reactContext, analyticsDispatcher)).toMutableList()

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
