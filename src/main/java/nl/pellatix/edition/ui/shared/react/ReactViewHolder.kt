package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import com.facebook.react.ReactRootView
import nl.pellatix.edition.ReactNativeHostFactory

/**
 * Starts a React module in the given root view with properties built from saved state.
 */
internal class ReactViewHolder(
    private val moduleName: String,
    val reactRootView: ReactRootView,
    private val createAppProperties: (savedInstanceState: Bundle?) -> Bundle
) {

    fun start(savedInstanceState: Bundle?) {
        // Uses the shared instance manager from ReactNativeHostFactory; properties are rebuilt on
        // each start.
        reactRootView.startReactApplication(
            ReactNativeHostFactory.getInstance(reactRootView.context).reactNativeInstanceManager,
            moduleName,
            createAppProperties(savedInstanceState)
        )
    }

    fun destroy() {
        reactRootView.unmountReactApplication()
    }
}
