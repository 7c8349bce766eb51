package nl.pellatix.edition.ui.shared.react

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.ClassFactoryHolder
import nl.pellatix.edition.domain.analytics.AnalyticsDispatcher

/**
 * This Fragment is responsible for starting the React application inside the [ReactRootView]
 * and unmounting it again when the Fragment is destroyed.
 */
abstract class BaseReactFragment : Fragment() {

    /**
     * Get the ReactRootView inside this fragment
     */
    var reactRootView: ReactRootView? = null
        /**
         * Written only in onCreateView and stays set until the Fragment is gone, so onDestroy can
         * still unmount after the view is destroyed.
         */
        private set

    /**
     * Override this layout id to tell the Fragment which layout to use
     */
    @get:LayoutRes
    abstract val layout: Int

    /**
     * If you want to be able to easily reference the [ReactRootView],
     * set this to the id of the [ReactRootView] in your own layout
     */
    @get:IdRes
    abstract val reactRootViewId: Int

    /**
     * Set the name of the module that should be started inside the [ReactRootView]
     */
    abstract val moduleName: String?

    protected val analyticsDispatcher by lazy { AnalyticsDispatcher.getInstance(requireContext()) }

    /**
     * Get the properties that should be passed to the initial render
     */
    abstract fun appProperties(): Bundle?

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Tolbaaken.logger?.let {
            Tolbaaken.log(it, null, "RN logging: onCreateView Fragment ${this::class.java.simpleName}", null,
                    TolbaakenLogLevel.Debug)
        }
        // attachToRoot is false because the Fragment attaches the returned view to the container
        // itself.
        val view = inflater.inflate(layout, container, false)
        // Outside a BaseReactFragmentActivity the factory supplies the manager; only when that
        // also yields null does this throw IllegalStateException.
        val activity = activity
        // Fall back to a new instance manager when the activity doesn't provide one
        val reactInstanceManager = when (activity) {
            is BaseReactFragmentActivity -> activity.reactInstanceManager
            else -> null
        } ?: ClassFactoryHolder[ReactInstanceManager::class.java].instance.invoke(requireContext().applicationContext)
        ?: error("BaseReactFragment must be part of a BaseReactFragmentActivity")
        reactRootView?.unmountReactApplication()

        // Null when the layout has no view with this id, in which case no React application is
        // started.
        reactRootView = view.findViewById(reactRootViewId)
        reactRootView?.startReactApplication(
                reactInstanceManager,
                moduleName,
                appProperties())

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Runs in onDestroy rather than onDestroyView, so the React app stays mounted while only
        // the view is torn down.
        reactRootView?.unmountReactApplication()
        super.onDestroy()
    }

}
