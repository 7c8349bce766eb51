package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.facebook.react.ReactRootView
import nl.pellatix.edition.ReactNativeHostFactory

/**
 * Starts a React module in the given root view with properties built from saved state.
 */
class ReactViewHolder(
    private val moduleName: String,
    val reactRootView: ReactRootView,
    private val createAppProperties: (savedInstanceState: Bundle?) -> Bundle?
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

/**
 * Only creates the builder; the root view is looked up when createViewHolder runs. Call it from
 * onCreateView or later: the React app is unmounted when the fragment's view is destroyed.
 */
fun Fragment.reactView(
    @IdRes rootViewId: Int,
    view: View,
    moduleName: String,
) = SimpleReactViewHolderBuilder(viewLifecycleOwner, rootViewId, view, moduleName)
