/*
 * Registers MenuModule with React Native: each call to createNativeModules builds one module for
 * the given context, handing it the repository and dispatcher given to the package, and the
 * package supplies no view managers.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher
import nl.pellatix.edition.repositories.push.PushCategoryRepository

class MenuPackage(
    private val pushCategoryRepository: PushCategoryRepository,
    private val analyticsDispatcher: AnalyticsDispatcher
) : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext)
        = mutableListOf<NativeModule>(MenuModule(reactContext, pushCategoryRepository, analyticsDispatcher))

    override fun createViewManagers(reactContext: ReactApplicationContext)
        = mutableListOf<ViewManager<*,*>>()
}
