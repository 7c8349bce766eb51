/*
 * Declares the React Native module contract with a replaceable delegate; its companion builds the
 * implementation through SingletonHolder from a Context.
 */
package nl.pellatix.edition.ui.shared.reactcomponent

import android.content.Context
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import nl.pellatix.common.utils.SingletonHolder

interface GoalAlertFeedModule : NativeModule {

    var delegate: GoalAlertFeedModuleDelegate

    companion object : SingletonHolder<GoalAlertFeedModule, Context>({
        /**
         * A plain Context is wrapped in a new ReactApplicationContext over its application
         * context, so the implementation always receives a React context.
         */
        val reactContext = it as? ReactApplicationContext
            ?: ReactApplicationContext(it.applicationContext)
        GoalAlertFeedModuleImpl(reactContext)
    })
}
