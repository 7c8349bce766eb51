/*
 * Registers the goal alert feed module with React Native, obtained through the companion
 * getInstance with the given context, and contributes no view managers.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class GoalAlertFeedPackage : ReactPackage {

    /**
     * toMutableList turns the read-only list into the mutable list type that ReactPackage
     * requires.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> =
        listOf(GoalAlertFeedModule.getInstance(reactContext)).toMutableList()

    override fun createViewManagers(reactContext: ReactApplicationContext) = mutableListOf<ViewManager<*, *>>()
}
