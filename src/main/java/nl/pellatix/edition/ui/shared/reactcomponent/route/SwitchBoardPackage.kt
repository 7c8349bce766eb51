/*
 * Exposes the routing native modules to React Native and registers no view managers. One
 * RoutingModule is built per call and passed both to the module list and into
 * ArticleRoutingModule.
 */
package nl.pellatix.edition.ui.shared.reactcomponent.route

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher

class SwitchBoardPackage(private val switchBoard: SwitchBoard, private val analyticsDispatcher: AnalyticsDispatcher) : ReactPackage {

    override fun createViewManagers(
        reactContext: ReactApplicationContext
    ): List<ViewManager<*, *>> {
        return mutableListOf()
    }

    override fun createNativeModules(
        reactContext: ReactApplicationContext
    ): List<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        // RoutingModule must be created first so that ArticleRoutingModule can be constructed with
        // this same instance.
        val routingModuleTmp = RoutingModule(reactContext, analyticsDispatcher, switchBoard)
        modules.add(routingModuleTmp)
        modules.add(ArticleRoutingModule(reactContext, routingModuleTmp))
        return modules
    }
}
