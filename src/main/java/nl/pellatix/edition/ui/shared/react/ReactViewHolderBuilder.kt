package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.facebook.react.ReactRootView

class ReactViewHolderBuilder(
    val inflatedView: View,
    private val rootView: ReactRootView,
) {
    /**
     * Caches the first holder, so later build calls reuse it instead of creating another.
     */
    private var builtInstance: ReactViewHolder? = null

    private fun buildInstance(
        moduleName: String,
        reactRootView: ReactRootView,
        createAppProperties: (savedInstanceState: Bundle?) -> Bundle?,
    ): ReactViewHolder =
        ReactViewHolder(moduleName, reactRootView, createAppProperties)
            .also {
                builtInstance = it
                // Clears the view id only when a new holder is made; reused holders skip this.
                reactRootView.rootViewGroup.id = View.NO_ID
            }

    private fun newLifecycleObserver(onDestroyHandler: (LifecycleObserver) -> Unit) = object :
        DefaultLifecycleObserver {
        // Keeps onDestroy from being removed or renamed by code shrinking.
        @Keep
        override fun onDestroy(owner: LifecycleOwner) {
            onDestroyHandler(this)
        }
    }

    // Registers an observer that runs onDestroyHandler and then detaches itself
    // when the owner is destroyed
    private fun LifecycleOwner.registerLifecycleObserver(
        onDestroyHandler: () -> Unit,
    ) {
        lifecycle.addObserver(
            newLifecycleObserver { observer ->
                // First the handler is run
                onDestroyHandler()
                // Then the lifecycle observer is removed from the lifecycle
                // of the Activity or Fragment.
                lifecycle.removeObserver(observer)
            },
        )
    }

    fun build(
        lifecycleOwner: LifecycleOwner,
        savedInstanceState: Bundle?,
        moduleName: String,
        createAppProperties: (savedInstanceState: Bundle?) -> Bundle?,
    ): ReactViewHolder =
        (builtInstance ?: buildInstance(moduleName, rootView, createAppProperties))
            .also {
                // Start and observer registration run on every build, so each call adds its own
                // destroy observer.
                it.start(savedInstanceState)
                lifecycleOwner.registerLifecycleObserver(it::destroy)
            }

    companion object {
        /**
         * Looks up the root view by id inside the given view and throws when it cannot be found
         */
        fun initialize(@IdRes rootViewId: Int, view: View): ReactViewHolderBuilder {
            val rootView: ReactRootView = view.findViewById(rootViewId)
                ?: throw IllegalStateException(
                    "Rootview with id $rootViewId could not be found in view with id: ${view.id}",
                )

            return ReactViewHolderBuilder(view, rootView)
        }
    }
}
