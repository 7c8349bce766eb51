/*
 * Lets a screen start a React module inside an already inflated view. createViewHolder finds the
 * ReactRootView by id, builds and starts the holder tied to the lifecycle owner, and stores it.
 * Until then, reactRootView is null and updateAppProperties does nothing.
 */
package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.ReactRootView

class SimpleReactViewHolderBuilder(
    private val lifecycleOwner: LifecycleOwner,
    @IdRes private val rootViewId: Int,
    private val inflatedView: View,
    private val moduleName: String,
) {
    /**
     * Retrieve and hold on to a viewHolder, not available before createViewHolder is called
     */
    private var reactViewHolder: ReactViewHolder? = null

    /**
     * Throws IllegalStateException when rootViewId is not found in inflatedView, and returns
     * inflatedView itself rather than the root view.
     */
    fun createViewHolder(
        savedInstanceState: Bundle?,
        createAppProperties: (savedInstanceState: Bundle?) -> Bundle?,
    ): View =
        ReactViewHolderBuilder
            .initialize(rootViewId, inflatedView)
            .run {
                reactViewHolder = build(
                    lifecycleOwner,
                    savedInstanceState,
                    moduleName,
                    createAppProperties,
                )
                inflatedView
            }

    val reactRootView: ReactRootView?
        get() = reactViewHolder?.reactRootView

    fun updateAppProperties(appProperties: Bundle) {
        reactRootView?.appProperties = appProperties
    }
}
